/*
 * Declares each merchant-server transaction as a suspending POST whose relative path Retrofit
 * resolves against the base address ApiClient gives it. Every method sends the caller's
 * RequestBody unchanged and returns the raw ResponseBody, so parsing the XML is the caller's job.
 * The body must be read or closed, as string() does, to free the connection. Because these are
 * suspend functions, Retrofit throws HttpException for a non-2xx status instead of returning a
 * body. BindDevViewModel passes the same path string as url beside its call, so a changed path
 * must be changed there too.
 */
package com.priribex.client.http

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The merchant server's transactions. Each takes the request XML built by
 * CommonViewModel.getParamXmlString (TRANCODE = the path below) and answers the response XML.
 */
interface ApiService {
    /**
     * The paths have no leading slash, so they append to any path already in base_url instead of
     * replacing it.
     */
    @POST("Mpay_mng/findScobusAll.tranm")
    suspend fun findScobusAll(@Body body: RequestBody): ResponseBody

    @POST("Mpay_mng/getRandomShopName.tranm")
    suspend fun getRandomShopName(@Body body: RequestBody): ResponseBody

    /**
     * The numeric path, not the method name, selects the transaction on the server, so renaming
     * the method changes nothing on the wire.
     */
    @POST("Mpay_mng/199031.tranm")
    suspend fun getProvinceList(@Body body: RequestBody): ResponseBody

    @POST("Mpay_mng/199032.tranm")
    suspend fun getCityList(@Body body: RequestBody): ResponseBody

    @POST("Mpay_mng/199033.tranm")
    suspend fun getAreaList(@Body body: RequestBody): ResponseBody

    /**
     * This is the only path outside Mpay_mng; it resolves against base_url under merchant/
     * instead.
     */
    @POST("merchant/replenishInfo.tranm")
    suspend fun uploadMerchantInfo(@Body body: RequestBody): ResponseBody

    @POST("Mpay_mng/getWxAliMerList.tranm")
    suspend fun getWxAliMerList(@Body body: RequestBody): ResponseBody

    @POST("Mpay_mng/alertPushMsg.tranm")
    suspend fun alertPushMsg(@Body body: RequestBody): ResponseBody

    @POST("Mpay_mng/getAdvertisement.tranm")
    suspend fun getAdvertisement(@Body body: RequestBody): ResponseBody

    @POST("Mpay_mng/getAppInfo.tranm")
    suspend fun getAppInfo(@Body body: RequestBody): ResponseBody

    @POST("Mpay_mng/getHomeInfo.tranm")
    suspend fun getHomeInfo(@Body body: RequestBody): ResponseBody

    @POST("Mpay_mng/getMineInfo.tranm")
    suspend fun getMineInfo(@Body body: RequestBody): ResponseBody

    @POST("Mpay_mng/getUpdateInfo.tranm")
    suspend fun getUpdateInfo(@Body body: RequestBody): ResponseBody

    @POST("Mpay_mng/getNotifyMsgImage.tranm")
    suspend fun getNotifyMsgImage(@Body body: RequestBody): ResponseBody

    @POST("Mpay_mng/getWalletBalance.tranm")
    suspend fun getWalletBalance(@Body body: RequestBody): ResponseBody

    @POST("Mpay_mng/getMineMenus.tranm")
    suspend fun getMineMenus(@Body body: RequestBody): ResponseBody

    @POST("Mpay_mng/transferReceipt.tranm")
    suspend fun transferReceipt(@Body body: RequestBody): ResponseBody

    @POST("Mpay_mng/uploadImage.tranm")
    suspend fun uploadImage(@Body body: RequestBody): ResponseBody

    @POST("Mpay_mng/signThePicture.tranm")
    suspend fun signThePicture(@Body body: RequestBody): ResponseBody

    /**
     * The method name differs from its path, getCardInfo: callers use the method name, while the
     * server sees only the path.
     */
    @POST("Mpay_mng/getCardInfo.tranm")
    suspend fun getCardInfoByCardNo(@Body body: RequestBody): ResponseBody

    @POST("Mpay_mng/modifyBankCard.tranm")
    suspend fun modifyBankCard(@Body body: RequestBody): ResponseBody

    @POST("Mpay_mng/searchBank.tranm")
    suspend fun searchBank(@Body body: RequestBody): ResponseBody

    @POST("Mpay_mng/queryDeviceChannel.tranm")
    suspend fun queryDeviceChannel(@Body body: RequestBody): ResponseBody

    @POST("Mpay_mng/queryIsLive.tranm")
    suspend fun queryIsLive(@Body body: RequestBody): ResponseBody

    @POST("Mpay_mng/addMerchant.tranm")
    suspend fun addMerchant(@Body body: RequestBody): ResponseBody

    @POST("Mpay_mng/getAuthenticationResult.tranm")
    suspend fun getAuthenticationResult(@Body body: RequestBody): ResponseBody

    @POST("Mpay_mng/changeMerchant.tranm")
    suspend fun changeMerchant(@Body body: RequestBody): ResponseBody

    @POST("Mpay_mng/createMerchantId.tranm")
    suspend fun createMerchantId(@Body body: RequestBody): ResponseBody

    @POST("Mpay_mng/queryCheckToken.tranm")
    suspend fun queryCheckToken(@Body body: RequestBody): ResponseBody

    @POST("Mpay_mng/queryFaceResult.tranm")
    suspend fun queryFaceResult(@Body body: RequestBody): ResponseBody

    @POST("Mpay_mng/getMerchantHkState.tranm")
    suspend fun getMerchantHkState(@Body body: RequestBody): ResponseBody

    @POST("Mpay_mng/queryRegisterStatus.tranm")
    suspend fun queryRegisterStatus(@Body body: RequestBody): ResponseBody

    @POST("Mpay_mng/realNameMsg.tranm")
    suspend fun realNameMsg(@Body body: RequestBody): ResponseBody

    @POST("Mpay_mng/getReportState.tranm")
    suspend fun getReportState(@Body body: RequestBody): ResponseBody

    @POST("Mpay_mng/getSupplementList.tranm")
    suspend fun getSupplementList(@Body body: RequestBody): ResponseBody

    @POST("Mpay_mng/getMerchantList.tranm")
    suspend fun getMerchantList(@Body body: RequestBody): ResponseBody

    @POST("Mpay_mng/getDevList.tranm")
    suspend fun getDevList(@Body body: RequestBody): ResponseBody

    @POST("Mpay_mng/queryEnterprise.tranm")
    suspend fun queryEnterprise(@Body body: RequestBody): ResponseBody

    @POST("Mpay_mng/relateSettleCard.tranm")
    suspend fun relateSettleCard(@Body body: RequestBody): ResponseBody

    @POST("Mpay_mng/bfSign.tranm")
    suspend fun bfSign(@Body body: RequestBody): ResponseBody
}
