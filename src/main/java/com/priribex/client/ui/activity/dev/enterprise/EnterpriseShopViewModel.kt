/*
 * Supplies the enterprise fields of the add-store request and routes the live-check answer for
 * ShopFormViewModel. storeParams lists the licence, business address and account type keys in a
 * fixed order. postLiveCheck parses the answer into LiveCheckBean and sends it to exactly one of
 * errorEvent, channelSettleCardEvent or addMerchantData.
 */
package com.priribex.client.ui.activity.dev.enterprise

import com.priribex.baselib.base.view.RequestDisplay
import com.priribex.baselib.utils.XmlHelper
import com.priribex.client.base.ShopFormViewModel
import com.priribex.client.bean.AddMerchantBean
import com.priribex.client.bean.ChannelSettleCardBean
import com.priribex.client.bean.LiveCheckBean

/**
 * Adding an enterprise store and binding a terminal to it.
 */
class EnterpriseShopViewModel : ShopFormViewModel() {

    /**
     * linkedMapOf keeps the keys in the order written here, and a null bean field stays in the map
     * as a null value.
     */
    override fun storeParams(bean: AddMerchantBean) = linkedMapOf(
        "LICENSEURL" to bean.LICENSEURL,
        "CREDITCODE" to bean.CREDITCODE,
        "BUSINESSNAME" to bean.BUSINESSNAME,
        "LICENSESTARTDATE" to bean.LICENSESTARTDATE,
        "LICENSEENDDATE" to bean.LICENSEENDDATE,
        "REGISTEREDADDRESS" to bean.REGISTEREDADDRESS,
        "BUSINESSPROVINCE" to bean.BUSINESSPROVINCE,
        "BUSINESSCITY" to bean.BUSINESSCITY,
        "BUSINESSCOUNTY" to bean.BUSINESSCOUNTY,
        "BUSINESSADDRESS" to bean.BUSINESSADDRESS,
        "ACCOUNTTYPE" to bean.ACCOUNTTYPE
    )

    /**
     * A store that may take no more terminals (ISOVER5 "1") is told with MSG, as this screen's
     * addMerchantData observer goes on to the face check; cards still to relate go to
     * channelSettleCardEvent, every other answer to addMerchantData.
     */
    override fun postLiveCheck(result: String, customerId: String?, sn: String?) {
        val bean = XmlHelper.getInstance().getObject(LiveCheckBean::class.java, result)
        // Returning here means neither channelSettleCardEvent nor addMerchantData fires for a full
        // store, so the face check never starts.
        if (bean.ISOVER5 == "1") {
            errorEvent.value = ErrorInfo(bean.MSG ?: "该门店绑定的终端已达上限", RequestDisplay.DIALOG, null)
            return
        }
        val cards = ChannelSettleCardBean.from(bean.CHANNELSETTLECARDLIST, customerId, sn)
        if (cards != null) channelSettleCardEvent.value = cards else addMerchantData.value = bean
    }
}
