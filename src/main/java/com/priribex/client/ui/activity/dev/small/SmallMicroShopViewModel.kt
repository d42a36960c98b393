package com.priribex.client.ui.activity.dev.small

import com.priribex.baselib.base.entity.SingleLiveEvent
import com.priribex.baselib.base.view.RequestDisplay
import com.priribex.baselib.bean.NewCityBean
import com.priribex.baselib.utils.XmlHelper
import com.priribex.client.base.CommonViewModel
import com.priribex.client.bean.AddMerchantBean
import com.priribex.client.bean.AuthResultBean
import com.priribex.client.bean.ChannelSettleCardBean
import com.priribex.client.bean.DataBean
import com.priribex.client.bean.GetShopNameBean
import com.priribex.client.bean.LiveCheckBean
import com.priribex.client.bean.ScobusBean

/**
 * Adding a small/micro store and binding a terminal to it. The live check that follows the add
 * (and its repeat after relating a card) answers through addMerchantData.
 */
class SmallMicroShopViewModel : CommonViewModel() {

    /** DATA: the new store's customer id. */
    val createMerchantData = SingleLiveEvent<DataBean>()
    val scobusAllData = SingleLiveEvent<List<ScobusBean>>()
    val randomShopNameData = SingleLiveEvent<GetShopNameBean>()

    /** The picker's lists (isMatch false). */
    val provinceListData = SingleLiveEvent<List<NewCityBean>>()
    val cityListData = SingleLiveEvent<List<NewCityBean>>()
    val areaListData = SingleLiveEvent<List<NewCityBean>>()

    /** The lists matched against the location (isMatch true); null when the request failed. */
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

    fun getRandomShopName(businessCode: String?, channelId: String?) {
        launchOnResultXml(
            block = { mService.getRandomShopName(it).string() },
            success = {
                it.result?.let { result ->
                    randomShopNameData.value = XmlHelper.getInstance().getObject(GetShopNameBean::class.java, result)
                }
            },
            params = linkedMapOf("BUSINESSCODE" to businessCode, "TERMINALCHANNEL" to channelId),
            url = "Mpay_mng/getRandomShopName.tranm",
            requestDisplay = RequestDisplay.DIALOG
        )
    }

    /**
     * isMatch true: the location match, silent, and a failure posts null (the fragment then
     * clears the area); false: the picker, with the loading dialog.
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
                "OPENPROVINCE" to bean.OPENPROVINCE,
                "OPENCITY" to bean.OPENCITY,
                "OPENAREA" to bean.OPENAREA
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

    /** Cards still to relate go to channelSettleCardEvent, every other answer to addMerchantData. */
    private fun postLiveCheck(result: String, customerId: String?, sn: String?) {
        val bean = XmlHelper.getInstance().getObject(LiveCheckBean::class.java, result)
        val cards = if (bean.ISOVER5 == "1") null
        else ChannelSettleCardBean.from(bean.CHANNELSETTLECARDLIST, customerId, sn)
        if (cards != null) channelSettleCardEvent.value = cards else addMerchantData.value = bean
    }
}
