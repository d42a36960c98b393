package com.priribex.client.ui.activity.dev.enterprise

import com.priribex.baselib.base.entity.SingleLiveEvent
import com.priribex.baselib.base.view.RequestDisplay
import com.priribex.baselib.bean.NewCityBean
import com.priribex.baselib.utils.XmlHelper
import com.priribex.client.base.CommonViewModel
import com.priribex.client.bean.AddMerchantBean
import com.priribex.client.bean.AuthResultBean
import com.priribex.client.bean.ChannelSettleCardBean
import com.priribex.client.bean.DataBean
import com.priribex.client.bean.LiveCheckBean
import com.priribex.client.bean.ScobusBean

/**
 * Adding an enterprise store and binding a terminal to it. The live check that follows the add
 * (and its repeat after relating a card) answers through addMerchantData.
 */
class EnterpriseShopViewModel : CommonViewModel() {

    /** DATA: the new store's customer id. */
    val createMerchantData = SingleLiveEvent<DataBean>()
    val scobusAllData = SingleLiveEvent<List<ScobusBean>>()

    /** The picker's lists (isMatch false). */
    val provinceListData = SingleLiveEvent<List<NewCityBean>>()
    val cityListData = SingleLiveEvent<List<NewCityBean>>()
    val areaListData = SingleLiveEvent<List<NewCityBean>>()

    /** The lists matched against a location (isMatch true); null when the request failed. */
    val provinceMatchData = SingleLiveEvent<List<NewCityBean>?>()
    val cityMatchData = SingleLiveEvent<List<NewCityBean>?>()
    val areaMatchData = SingleLiveEvent<List<NewCityBean>?>()

    val channelSettleCardEvent = SingleLiveEvent<ChannelSettleCardBean?>()
    val addMerchantData = SingleLiveEvent<LiveCheckBean>()
    val getAuthenticationResult = SingleLiveEvent<AuthResultBean>()
    val changeMerchantData = SingleLiveEvent<Boolean>()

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

    fun findScobusAll(channelId: String) {
        launchOnResultXml(
            block = { mService.findScobusAll(it).string() },
            success = {
                it.result?.let { result ->
                    scobusAllData.value = XmlHelper.getInstance().getList(ScobusBean::class.java, result, "TRANDETAIL")
                }
            },
            params = linkedMapOf("TERMINALCHANNEL" to channelId),
            url = "Mpay_mng/findScobusAll.tranm",
            requestDisplay = RequestDisplay.DIALOG
        )
    }

    /**
     * isMatch true: a location match, silent, and a failure posts null; false: the picker, with
     * the loading dialog.
     */
    fun getProvinceList(isMatch: Boolean, channelId: String) {
        launchOnResultXml(
            block = { mService.getProvinceList(it).string() },
            success = {
                it.result?.let { result ->
                    val list = XmlHelper.getInstance().getList(NewCityBean::class.java, result, "TRANDETAIL")
                    if (isMatch) provinceMatchData.value = list else provinceListData.value = list
                }
            },
            error = { if (isMatch) provinceMatchData.value = null },
            params = linkedMapOf("TERMINALCHANNEL" to channelId),
            url = "Mpay_mng/199031.tranm",
            requestDisplay = if (isMatch) RequestDisplay.NULL else RequestDisplay.DIALOG
        )
    }

    /** areaCod is sent as PARCOD; the answer lists the cities under it. */
    fun getCityList(areaCod: String, isMatch: Boolean, channelId: String) {
        launchOnResultXml(
            block = { mService.getCityList(it).string() },
            success = {
                it.result?.let { result ->
                    val list = XmlHelper.getInstance().getList(NewCityBean::class.java, result, "TRANDETAIL")
                    if (isMatch) cityMatchData.value = list else cityListData.value = list
                }
            },
            error = { if (isMatch) cityMatchData.value = null },
            params = linkedMapOf("PARCOD" to areaCod, "TERMINALCHANNEL" to channelId),
            url = "Mpay_mng/199032.tranm",
            requestDisplay = RequestDisplay.NULL
        )
    }

    fun getAreaList(areaCod: String, isMatch: Boolean, channelId: String) {
        launchOnResultXml(
            block = { mService.getAreaList(it).string() },
            success = {
                it.result?.let { result ->
                    val list = XmlHelper.getInstance().getList(NewCityBean::class.java, result, "TRANDETAIL")
                    if (isMatch) areaMatchData.value = list else areaListData.value = list
                }
            },
            error = { if (isMatch) areaMatchData.value = null },
            params = linkedMapOf("PARCOD" to areaCod, "TERMINALCHANNEL" to channelId),
            url = "Mpay_mng/199033.tranm",
            requestDisplay = RequestDisplay.NULL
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

    fun queryIsLive(customerId: String?, sn: String) {
        launchOnResultXml(
            block = { mService.queryIsLive(it).string() },
            success = {
                it.result?.let { result -> postLiveCheck(result, customerId, sn) }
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

    fun changeMerchant(customerId: String?) {
        launchOnResultXml(
            block = { mService.changeMerchant(it).string() },
            success = { changeMerchantData.value = true },
            params = linkedMapOf("CUSTOMERID" to customerId),
            url = "Mpay_mng/changeMerchant.tranm",
            requestDisplay = RequestDisplay.DIALOG
        )
    }

    /**
     * A store that may take no more terminals (ISOVER5 "1") is told with MSG, as this screen's
     * addMerchantData observer goes on to the face check; cards still to relate go to
     * channelSettleCardEvent, every other answer to addMerchantData.
     */
    private fun postLiveCheck(result: String, customerId: String?, sn: String?) {
        val bean = XmlHelper.getInstance().getObject(LiveCheckBean::class.java, result)
        if (bean.ISOVER5 == "1") {
            errorEvent.value = ErrorInfo(bean.MSG ?: "该门店绑定的终端已达上限", RequestDisplay.DIALOG, null)
            return
        }
        val cards = ChannelSettleCardBean.from(bean.CHANNELSETTLECARDLIST, customerId, sn)
        if (cards != null) channelSettleCardEvent.value = cards else addMerchantData.value = bean
    }
}
