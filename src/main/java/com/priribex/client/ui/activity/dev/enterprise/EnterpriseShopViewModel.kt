package com.priribex.client.ui.activity.dev.enterprise

import com.priribex.baselib.base.entity.SingleLiveEvent
import com.priribex.baselib.base.view.RequestDisplay
import com.priribex.baselib.utils.XmlHelper
import com.priribex.client.base.MerchantFormViewModel
import com.priribex.client.bean.AddMerchantBean
import com.priribex.client.bean.ChannelSettleCardBean
import com.priribex.client.bean.DataBean
import com.priribex.client.bean.LiveCheckBean

/**
 * Adding an enterprise store and binding a terminal to it. The live check that follows the add
 * (and its repeat after relating a card) answers through addMerchantData.
 */
class EnterpriseShopViewModel : MerchantFormViewModel() {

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
            ),
            url = "Mpay_mng/addMerchant.tranm",
            requestDisplay = RequestDisplay.DIALOG
        )
    }

    /**
     * A store that may take no more terminals (ISOVER5 "1") is told with MSG, as this screen's
     * addMerchantData observer goes on to the face check; cards still to relate go to
     * channelSettleCardEvent, every other answer to addMerchantData.
     */
    override fun postLiveCheck(result: String, customerId: String?, sn: String?) {
        val bean = XmlHelper.getInstance().getObject(LiveCheckBean::class.java, result)
        if (bean.ISOVER5 == "1") {
            errorEvent.value = ErrorInfo(bean.MSG ?: "该门店绑定的终端已达上限", RequestDisplay.DIALOG, null)
            return
        }
        val cards = ChannelSettleCardBean.from(bean.CHANNELSETTLECARDLIST, customerId, sn)
        if (cards != null) channelSettleCardEvent.value = cards else addMerchantData.value = bean
    }
}
