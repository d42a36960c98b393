package com.priribex.client.ui.activity.dev

import com.priribex.baselib.base.entity.SingleLiveEvent
import com.priribex.baselib.base.view.RequestDisplay
import com.priribex.baselib.utils.XmlHelper
import com.priribex.client.base.CommonViewModel
import com.priribex.client.bean.AuthResultBean
import com.priribex.client.bean.ChannelSettleCardBean
import com.priribex.client.bean.DeviceChannelBean
import com.priribex.client.bean.LiveCheckBean

/**
 * Binding a terminal to a store: device channel, live check, face authentication result, bind.
 */
class BindDevViewModel : CommonViewModel() {

    /** Cards to relate before the terminal can be bound; the live check is asked again after. */
    val channelSettleCardEvent = SingleLiveEvent<ChannelSettleCardBean?>()
    val queryDeviceChannelEvent = SingleLiveEvent<DeviceChannelBean>()
    val queryIsLiveData = SingleLiveEvent<LiveCheckBean>()
    val getAuthenticationResult = SingleLiveEvent<AuthResultBean>()
    val changeMerchantData = SingleLiveEvent<Boolean>()

    fun queryDeviceChannel(sn: String) {
        launchOnResultXml(
            block = { mService.queryDeviceChannel(it).string() },
            success = {
                it.result?.let { result ->
                    queryDeviceChannelEvent.value =
                        XmlHelper.getInstance().getObject(DeviceChannelBean::class.java, result)
                }
            },
            params = linkedMapOf("SN" to sn),
            url = "Mpay_mng/queryDeviceChannel.tranm",
            requestDisplay = RequestDisplay.DIALOG
        )
    }

    /**
     * A store that may take the terminal but still has cards to relate goes to
     * channelSettleCardEvent; every other answer to queryIsLiveData.
     */
    fun queryIsLive(customerId: String?, sn: String) {
        launchOnResultXml(
            block = { mService.queryIsLive(it).string() },
            success = {
                it.result?.let { result ->
                    val bean = XmlHelper.getInstance().getObject(LiveCheckBean::class.java, result)
                    val cards = if (bean.ISOVER5 == "1") null
                    else ChannelSettleCardBean.from(bean.CHANNELSETTLECARDLIST, customerId, sn)
                    if (cards != null) channelSettleCardEvent.value = cards
                    else queryIsLiveData.value = bean
                }
            },
            params = linkedMapOf("CUSTOMERID" to customerId, "SN" to sn),
            url = "Mpay_mng/queryIsLive.tranm",
            requestDisplay = RequestDisplay.DIALOG
        )
    }

    fun getAuthenticationResult(orderNo: String?, customerId: String?, sn: String) {
        launchOnResultXml(
            block = { mService.getAuthenticationResult(it).string() },
            success = {
                it.result?.let { result ->
                    getAuthenticationResult.value =
                        XmlHelper.getInstance().getObject(AuthResultBean::class.java, result)
                }
            },
            params = linkedMapOf("ORDERNO" to orderNo, "CUSTOMERID" to customerId, "SN" to sn),
            url = "Mpay_mng/getAuthenticationResult.tranm",
            requestDisplay = RequestDisplay.DIALOG
        )
    }

    /** Makes customerId the current store and binds the terminal of its last live check. */
    fun changeMerchant(customerId: String?) {
        launchOnResultXml(
            block = { mService.changeMerchant(it).string() },
            success = { changeMerchantData.value = true },
            params = linkedMapOf("CUSTOMERID" to customerId),
            url = "Mpay_mng/changeMerchant.tranm",
            requestDisplay = RequestDisplay.DIALOG
        )
    }
}
