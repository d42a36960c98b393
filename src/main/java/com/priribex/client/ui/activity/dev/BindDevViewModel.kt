/*
 * Wraps two transactions in the shared CommonViewModel request path and turns their XML answers
 * into beans posted on single events. queryDeviceChannel sends the terminal number as SN, and
 * postLiveCheck sorts a live-check answer between two events.
 */
package com.priribex.client.ui.activity.dev

import com.priribex.baselib.base.entity.SingleLiveEvent
import com.priribex.baselib.base.view.RequestDisplay
import com.priribex.baselib.utils.XmlHelper
import com.priribex.client.base.CommonViewModel
import com.priribex.client.bean.ChannelSettleCardBean
import com.priribex.client.bean.DeviceChannelBean
import com.priribex.client.bean.LiveCheckBean

/**
 * Binding a terminal to a store: device channel, live check, face authentication result, bind.
 */
class BindDevViewModel : CommonViewModel() {

    val queryDeviceChannelEvent = SingleLiveEvent<DeviceChannelBean>()
    val queryIsLiveData = SingleLiveEvent<LiveCheckBean>()

    fun queryDeviceChannel(sn: String) {
        // A null result posts nothing, and the url given here must match the path on
        // ApiService.queryDeviceChannel.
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
    override fun postLiveCheck(result: String, customerId: String?, sn: String?) {
        val bean = XmlHelper.getInstance().getObject(LiveCheckBean::class.java, result)
        // An ISOVER5 of "1" skips the card list. Otherwise the list, customer id and terminal
        // number go to ChannelSettleCardBean.from, and a null from it sends the bean to
        // queryIsLiveData.
        val cards = if (bean.ISOVER5 == "1") null
        else ChannelSettleCardBean.from(bean.CHANNELSETTLECARDLIST, customerId, sn)
        if (cards != null) channelSettleCardEvent.value = cards
        else queryIsLiveData.value = bean
    }

}
