/*
 * Loads lookup data for a merchant supplement form and submits the finished form, each time
 * sending an ordered key/value map to an XML endpoint through launchOnResultXml. Each request gets
 * a block that calls the matching mService method and reads the body as a string. Each success
 * callback parses the result field with XmlHelper and posts the parsed value to one
 * SingleLiveEvent for the UI to observe. City and area loads take a parent region code under
 * PARCOD. Nothing is posted when the response result is null.
 */
package com.priribex.client.ui.activity.realname.perfect

import com.priribex.baselib.base.entity.ApiResponse
import com.priribex.baselib.base.entity.SingleLiveEvent
import com.priribex.baselib.base.view.RequestDisplay
import com.priribex.baselib.bean.NewCityBean
import com.priribex.baselib.utils.XmlHelper
import com.priribex.client.base.CommonViewModel
import com.priribex.client.bean.GetShopNameBean
import com.priribex.client.bean.ScobusBean
import com.priribex.client.bean.UploadMerchantBean

/**
 * Its only state is the six events, so requests are independent and a repeated call simply posts
 * again.
 */
class QualificationSupplementViewModel : CommonViewModel() {

    /**
     * Fired through call() once the upload succeeds, so observers should react to the event itself
     * rather than read the Boolean.
     */
    val uploadMerchantData = SingleLiveEvent<Boolean>()
    val scobusAllData = SingleLiveEvent<List<ScobusBean>>()
    val randomShopNameData = SingleLiveEvent<GetShopNameBean>()
    val provinceListData = SingleLiveEvent<List<NewCityBean>>()
    val cityListData = SingleLiveEvent<List<NewCityBean>>()
    val areaListData = SingleLiveEvent<List<NewCityBean>>()

    /**
     * Rows are read from TRANDETAIL elements of the result. The retry lambda re-issues the same
     * request with the same channel; no other loader here passes a retry.
     */
    fun findScobusAll(channelId: String) {
        launchOnResultXml(
            block = { mService.findScobusAll(it).string() },
            success = {
                it.result?.let { result ->
                    scobusAllData.value = XmlHelper.getInstance().getList(
                        ScobusBean::class.java, result, "TRANDETAIL"
                    )
                }
            },
            params = linkedMapOf("TERMINALCHANNEL" to channelId),
            url = "Mpay_mng/findScobusAll.tranm",
            retry = { findScobusAll(channelId) }
        )
    }

    /**
     * Either argument may be null and goes into the map as is. A single GetShopNameBean is parsed
     * from the whole result, not a list.
     */
    fun getRandomShopName(businessCode: String?, channelId: String?) {
        launchOnResultXml(
            block = { mService.getRandomShopName(it).string() },
            success = {
                it.result?.let { result ->
                    randomShopNameData.value = XmlHelper.getInstance().getObject(
                        GetShopNameBean::class.java, result
                    )
                }
            },
            params = linkedMapOf(
                "BUSINESSCODE" to businessCode, "TERMINALCHANNEL" to channelId
            ),
            url = "Mpay_mng/getRandomShopName.tranm",
            requestDisplay = RequestDisplay.DIALOG
        )
    }

    /**
     * Top level of the region hierarchy, so only the channel is sent. Rows come from TRANDETAIL,
     * as they do for the city and area lists.
     */
    fun getProvinceList(channelId: String) {
        launchOnResultXml(
            block = { mService.getProvinceList(it).string() },
            success = {
                it.result?.let { result ->
                    provinceListData.value = XmlHelper.getInstance().getList(
                        NewCityBean::class.java, result, "TRANDETAIL"
                    )
                }
            },
            params = linkedMapOf("TERMINALCHANNEL" to channelId),
            url = "Mpay_mng/199031.tranm",
            requestDisplay = RequestDisplay.DIALOG
        )
    }

    /**
     * PARCOD carries the parent region code. The empty error lambda means a failed lookup runs no
     * error handling defined here, and cityListData is not updated.
     */
    fun getCityList(areaCod: String, channelId: String) {
        launchOnResultXml(
            block = { mService.getCityList(it).string() },
            success = {
                it.result?.let { result ->
                    cityListData.value = XmlHelper.getInstance().getList(
                        NewCityBean::class.java, result, "TRANDETAIL"
                    )
                }
            },
            error = { },
            params = linkedMapOf("PARCOD" to areaCod, "TERMINALCHANNEL" to channelId),
            url = "Mpay_mng/199032.tranm",
            requestDisplay = RequestDisplay.NULL
        )
    }

    /**
     * Same shape as getCityList, but it calls endpoint 199033.tranm and posts the rows to
     * areaListData.
     */
    fun getAreaList(areaCod: String, channelId: String) {
        launchOnResultXml(
            block = { mService.getAreaList(it).string() },
            success = {
                it.result?.let { result ->
                    areaListData.value = XmlHelper.getInstance().getList(
                        NewCityBean::class.java, result, "TRANDETAIL"
                    )
                }
            },
            error = { },
            params = linkedMapOf("PARCOD" to areaCod, "TERMINALCHANNEL" to channelId),
            url = "Mpay_mng/199033.tranm",
            requestDisplay = RequestDisplay.NULL
        )
    }

    /**
     * Copies sixteen fields of the bean into a linkedMapOf, which keeps this key order in the
     * request. On success it fires uploadMerchantData without reading the result body.
     */
    fun uploadMerchantInfo(params: UploadMerchantBean) {
        launchOnResultXml(
            block = { mService.uploadMerchantInfo(it).string() },
            success = {
                uploadMerchantData.call()
            },
            params = linkedMapOf(
                "CUSTOMERID" to params.CUSTOMERID,
                "IDPICURL" to params.IDPICURL,
                "CARDPIC2" to params.CARDPIC2,
                "IDNUMBER" to params.IDNUMBER,
                "USERNAME" to params.USERNAME,
                "TIMELIMIT" to params.TIMELIMIT,
                "BANKCARD" to params.BANKCARD,
                "BANKCARDFRONT" to params.BANKCARDFRONT,
                "CASHIERDESK" to params.CASHIERDESK,
                "DOORHEAD" to params.DOORHEAD,
                "STORE" to params.STORE,
                "NAMEOFSHOP" to params.NAMEOFSHOP,
                "SCOBUS" to params.SCOBUS,
                "OPENPROVINCE" to params.OPENPROVINCE,
                "OPENCITY" to params.OPENCITY,
                "OPENAREA" to params.OPENAREA
            ),
            url = "merchant/replenishInfo.tranm",
            requestDisplay = RequestDisplay.DIALOG
        )
    }

}
