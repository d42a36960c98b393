/*
 * Drives the Mine tab's data: getMineInfo chains three XML requests through launchOnResultXml,
 * each success or error callback starting the next step, and posts each parsed bean to its own
 * SingleLiveEvent for the screen to observe. All three steps share one RequestDisplay mode and one
 * retry lambda, so a retry from any step restarts the whole chain at the info request.
 * transferReceipt runs on its own and also updates the mode inside the bean already held by
 * mineInfoLiveData.
 */
package com.priribex.client.ui.fragment.mine

import com.priribex.baselib.base.entity.SingleLiveEvent
import com.priribex.baselib.base.view.RequestDisplay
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

    /**
     * Holds the last parsed info; transferReceipt edits its RECEIPTTYPE in place without posting a
     * new value.
     */
    val mineInfoLiveData = SingleLiveEvent<MineInfoBean>()
    val walletBalanceLiveData = SingleLiveEvent<WalletBalanceBean?>()

    /** The receipt mode ("0" 立即到账, "1" 合并到账) once the server has taken it. */
    val transferReceiptLiveData = SingleLiveEvent<String?>()

    /** The menu entries from the server; the screen joins them with the merchant info. */
    val getMineMenusData = SingleLiveEvent<List<AdvertisementBean>?>()

    /**
     * Loads the merchant info, then the wallet balance, then the menus (the menu list needs the
     * info first). isShowLoading shows the loading dialog; isRefresh (pull to refresh) only shows
     * errors and ends the refresh when the chain is done; otherwise a failure replaces the screen.
     */
    fun getMineInfo(isShowLoading: Boolean = false, isRefresh: Boolean = false) {
        // isShowLoading wins over isRefresh: with both true the dialog is shown, yet the chain
        // still ends with onFinished, since finished only looks at isRefresh.
        val display = when {
            isShowLoading -> RequestDisplay.DIALOG
            isRefresh -> RequestDisplay.ONLY_SHOW_ERROR
            else -> RequestDisplay.REPLACE
        }
        // Passed down the chain so that whichever step ends it (an info error, or the menu request
        // either way) stops the refresh once per run.
        val finished = { if (isRefresh) onFinished() }
        // Re-enters getMineInfo with the same flags, so retry always starts again at the info
        // request.
        val retry = { getMineInfo(isShowLoading, isRefresh) }
        // A null result skips the info post but still goes on to the balance and the menus.
        launchOnResultXml(
            block = { mService.getMineInfo(it).string() },
            success = {
                it.result?.let { result ->
                    mineInfoLiveData.value = XmlHelper.getInstance().getObject(MineInfoBean::class.java, result)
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
        // No error handler is passed, so a failure changes neither live event nor the held info.
        launchOnResultXml(
            block = { mService.transferReceipt(it).string() },
            success = {
                it.result?.let { result ->
                    val receiptType = XmlHelper.getInstance().getObject(MineInfoBean::class.java, result).RECEIPTTYPE
                    // Falls back to the requested type when hasNull reports the returned
                    // RECEIPTTYPE as missing; e.g. asking for "1" and getting no mode back posts
                    // "1".
                    val newType = if (receiptType.hasNull()) type else receiptType
                    // Keeps a later mineMenusDealWith join in step with the new mode; does nothing
                    // if no info has loaded yet.
                    mineInfoLiveData.value?.RECEIPTTYPE = newType
                    transferReceiptLiveData.value = newType
                }
            },
            params = linkedMapOf("RECEIPTTYPE" to type),
            url = "Mpay_mng/transferReceipt.tranm",
            requestDisplay = RequestDisplay.DIALOG
        )
    }

    /** A failed balance does not stop the menus. */
    private fun getWalletBalance(display: RequestDisplay, retry: () -> Unit, next: () -> Unit) {
        // Both outcomes call next, so the menus are always requested after the balance attempt.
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

    /**
     * Last step of the chain; finished runs on success and on error, so a pull to refresh always
     * ends.
     */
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
}
