package com.priribex.client.ui.fragment.mine

import com.priribex.baselib.base.entity.SingleLiveEvent
import com.priribex.baselib.base.view.RequestDisplay
import com.priribex.baselib.utils.SharedPrefsUtil
import com.priribex.baselib.utils.XmlHelper
import com.priribex.baselib.utils.hasNull
import com.priribex.client.base.CommonViewModel
import com.priribex.client.bean.AdvertisementBean
import com.priribex.client.bean.MineInfoBean
import com.priribex.client.bean.WalletBalanceBean

/**
 * The Mine tab: merchant info, wallet balance and the menu list, and the receipt mode.
 */
class MineViewModel : CommonViewModel() {

    val mineInfoLiveData = SingleLiveEvent<MineInfoBean>()
    val walletBalanceLiveData = SingleLiveEvent<WalletBalanceBean?>()

    /** The receipt mode ("0" 立即到账, "1" 合并到账) once the server has taken it. */
    val transferReceiptLiveDate = SingleLiveEvent<String?>()

    /** The menu entries from the server; the screen joins them with the merchant info. */
    val getMineMenusData = SingleLiveEvent<List<AdvertisementBean>?>()

    /**
     * Loads the merchant info, then the wallet balance, then the menus (the menu list needs the
     * info first). isShowLoading shows the loading dialog; isRefresh (pull to refresh) only shows
     * errors and ends the refresh when the chain is done; otherwise a failure replaces the screen.
     */
    fun getMineInfo(isShowLoading: Boolean = false, isRefresh: Boolean = false) {
        val display = when {
            isShowLoading -> RequestDisplay.DIALOG
            isRefresh -> RequestDisplay.ONLY_SHOW_ERROR
            else -> RequestDisplay.REPLACE
        }
        val finished = { if (isRefresh) onFinished() }
        val retry = { getMineInfo(isShowLoading, isRefresh) }
        launchOnResultXml(
            block = { mService.getMineInfo(it).string() },
            success = {
                it.result?.let { result ->
                    val bean = XmlHelper.getInstance().getObject(MineInfoBean::class.java, result)
                    saveMineInfo(bean)
                    mineInfoLiveData.value = bean
                }
                getWalletBalance(display, retry) { getMineMenus(display, retry, finished) }
            },
            error = { finished() },
            url = "Mpay_mng/getMineInfo.tranm",
            retry = retry,
            requestDisplay = display
        )
    }

    /** Changes the receipt mode; menuItemBean is the 到账方式 entry, relabelled by the screen. */
    fun transferReceipt(type: String, menuItemBean: AdvertisementBean) {
        launchOnResultXml(
            block = { mService.transferReceipt(it).string() },
            success = {
                it.result?.let { result ->
                    val receiptType = XmlHelper.getInstance().getObject(MineInfoBean::class.java, result).RECEIPTTYPE
                    val newType = if (receiptType.hasNull()) type else receiptType
                    mineInfoLiveData.value?.RECEIPTTYPE = newType
                    transferReceiptLiveDate.value = newType
                }
            },
            params = linkedMapOf("RECEIPTTYPE" to type),
            url = "Mpay_mng/transferReceipt.tranm",
            requestDisplay = RequestDisplay.DIALOG
        )
    }

    /** A failed balance does not stop the menus. */
    private fun getWalletBalance(display: RequestDisplay, retry: () -> Unit, next: () -> Unit) {
        launchOnResultXml(
            block = { mService.getWalletBalance(it).string() },
            success = {
                it.result?.let { result ->
                    walletBalanceLiveData.value =
                        XmlHelper.getInstance().getObject(WalletBalanceBean::class.java, result)
                }
                next()
            },
            error = { next() },
            url = "Mpay_mng/getWalletBalance.tranm",
            retry = retry,
            requestDisplay = display
        )
    }

    private fun getMineMenus(display: RequestDisplay, retry: () -> Unit, finished: () -> Unit) {
        launchOnResultXml(
            block = { mService.getMineMenus(it).string() },
            success = {
                it.result?.let { result ->
                    getMineMenusData.value =
                        XmlHelper.getInstance().getList(AdvertisementBean::class.java, result, "TRANDETAIL")
                }
                finished()
            },
            error = { finished() },
            url = "Mpay_mng/getMineMenus.tranm",
            retry = retry,
            requestDisplay = display
        )
    }

    /** The same preferences the home load writes, so the gates read this answer's state. */
    private fun saveMineInfo(bean: MineInfoBean) {
        SharedPrefsUtil.getInstance().apply {
            if (!bean.MERCHANTID.hasNull()) putValue("sp_mercid", bean.MERCHANTID)
            putValue("sp_customerId", bean.CUSTOMERID)
            putValue("sp_name", bean.ACTNAM)
            putValue("sp_id_card", bean.CORPORATEIDENTITY)
            putValue("sp_authState", bean.STATUS)
            putValue("sp_need_face", bean.NEEDFACE)
            putValue("sp_device_bind", bean.BIND)
            putValue("sp_settle_bankcard_no", bean.BANKCARD)
            putValue("sp_settle_bankcard_name", bean.BANKNAME)
            putValue("sp_settle_reserved_phone", bean.RESERVEDPHONE)
            putValue("sp_business_code", bean.BUSINESSCODE)
            putValue("sp_shop_name", bean.SHOPNAME)
            putValue("sp_business_license_ocr", bean.BUSINESSLICENSEOCR)
            putValue("sp_small_micro_switch", bean.MERCHANT)
            putValue("sp_enterprise_switch", bean.ENTERPRISE)
            putValue("sp_add_store_switch", bean.ADDSTORESWITCH)
            putValue("sp_change_store_switch", bean.CHANGESTORESWITCH)
            putValue("sp_list_store_switch", bean.LISTSTORESWITCH)
            putValue("sp_business_image_switch", bean.BUSINESSIMAGESWITCH)
            putValue("sp_code_pay_switch", bean.CODEPAYSWITCH)
        }
    }
}
