/*
 * Supplies the small/micro store's opening province, city and area to ShopFormViewModel's
 * add-store request, and routes the parsed live-check answer to either the card event or
 * addMerchantData.
 */
package com.priribex.client.ui.activity.dev.small

import com.priribex.baselib.utils.XmlHelper
import com.priribex.client.base.ShopFormViewModel
import com.priribex.client.bean.AddMerchantBean
import com.priribex.client.bean.ChannelSettleCardBean
import com.priribex.client.bean.LiveCheckBean

/**
 * Adding a small/micro store and binding a terminal to it.
 */
class SmallMicroShopViewModel : ShopFormViewModel() {

    override fun storeParams(bean: AddMerchantBean) = linkedMapOf(
        "OPENPROVINCE" to bean.OPENPROVINCE,
        "OPENCITY" to bean.OPENCITY,
        "OPENAREA" to bean.OPENAREA
    )

    /** Cards still to relate go to channelSettleCardEvent, every other answer to addMerchantData. */
    override fun postLiveCheck(result: String, customerId: String?, sn: String?) {
        val bean = XmlHelper.getInstance().getObject(LiveCheckBean::class.java, result)
        // Unlike the enterprise screen, ISOVER5 "1" raises no error here. It only skips the card
        // list, so the answer, with its ISOVER5 still set, goes to addMerchantData.
        val cards = if (bean.ISOVER5 == "1") null
        else ChannelSettleCardBean.from(bean.CHANNELSETTLECARDLIST, customerId, sn)
        if (cards != null) channelSettleCardEvent.value = cards else addMerchantData.value = bean
    }
}
