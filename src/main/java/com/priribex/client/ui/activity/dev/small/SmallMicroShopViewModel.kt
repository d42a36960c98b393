package com.priribex.client.ui.activity.dev.small

import com.priribex.baselib.base.entity.SingleLiveEvent
import com.priribex.baselib.base.view.RequestDisplay
import com.priribex.baselib.utils.XmlHelper
import com.priribex.client.base.MerchantFormViewModel
import com.priribex.client.bean.AddMerchantBean
import com.priribex.client.bean.ChannelSettleCardBean
import com.priribex.client.bean.DataBean
import com.priribex.client.bean.LiveCheckBean

/**
 * Adding a small/micro store and binding a terminal to it. The live check that follows the add
 * (and its repeat after relating a card) answers through addMerchantData.
 */
class SmallMicroShopViewModel : MerchantFormViewModel() {

    /** DATA: the new store's customer id. */
    val createMerchantData = SingleLiveEvent<DataBean>()

    val addMerchantData = SingleLiveEvent<LiveCheckBean>()

    fun createMerchantId() {
        launchOnResultXml(
            block = { mService.createMerchantId(it).string() },
            success = {
                it.result?.let { result ->
                    createMerchantData.value = XmlHelper.getInstance().getObject(DataBean::class.java, result)
                }
            },
            url = "Mpay_mng/createMerchantId.tranm",
            retry = { createMerchantId() }
        )
    }

    /** Adds the store; the server answers with the live check for the terminal. */
    fun addMerchant(bean: AddMerchantBean) {
        launchOnResultXml(
            block = { mService.addMerchant(it).string() },
            success = {
                it.result?.let { result -> postLiveCheck(result, bean.CUSTOMERID, bean.SN) }
            },
            params = linkedMapOf(
                "CUSTOMERID" to bean.CUSTOMERID,
                "SN" to bean.SN,
                "REALTYPE" to bean.REALTYPE,
                "NAMEOFSHOP" to bean.NAMEOFSHOP,
                "SCOBUS" to bean.SCOBUS,
                "CASHIERDESK" to bean.CASHIERDESK,
                "DOORHEAD" to bean.DOORHEAD,
                "STORE" to bean.STORE,
                "OPENPROVINCE" to bean.OPENPROVINCE,
                "OPENCITY" to bean.OPENCITY,
                "OPENAREA" to bean.OPENAREA
            ),
            url = "Mpay_mng/addMerchant.tranm",
            requestDisplay = RequestDisplay.DIALOG
        )
    }

    /** Cards still to relate go to channelSettleCardEvent, every other answer to addMerchantData. */
    override fun postLiveCheck(result: String, customerId: String?, sn: String?) {
        val bean = XmlHelper.getInstance().getObject(LiveCheckBean::class.java, result)
        val cards = if (bean.ISOVER5 == "1") null
        else ChannelSettleCardBean.from(bean.CHANNELSETTLECARDLIST, customerId, sn)
        if (cards != null) channelSettleCardEvent.value = cards else addMerchantData.value = bean
    }
}
