/*
 * Sends the lookups that every merchant form shares and posts each parsed XML answer on a
 * SingleLiveEvent field that the form screens observe. Every request goes through
 * launchOnResultXml with three parts: a block that calls mService, a success handler that reads
 * it.result, and the channel id sent as TERMINALCHANNEL. An answer with no result posts nothing.
 * The city and area requests take a parent code as PARCOD, so each level's list comes from a code
 * chosen at the level above. isMatch sends each address answer to either the picker events or the
 * match events, so the two flows never mix.
 */
package com.priribex.client.base

import com.priribex.baselib.base.entity.SingleLiveEvent
import com.priribex.baselib.base.view.RequestDisplay
import com.priribex.baselib.bean.NewCityBean
import com.priribex.baselib.utils.XmlHelper
import com.priribex.client.bean.GetShopNameBean
import com.priribex.client.bean.ScobusBean

/**
 * The requests every merchant form shares: business scopes, a random shop name and the
 * province/city/area lists, for the picker (isMatch false) or the location match (isMatch true).
 */
open class MerchantFormViewModel : CommonViewModel() {

    /**
     * Holds the business scopes parsed from the TRANDETAIL entries of the findScobusAll answer; it
     * is set only when that answer carries a result.
     */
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
     * Either argument may be null and is still put in the map under BUSINESSCODE or
     * TERMINALCHANNEL; launchOnResultXml decides what is sent for a null value.
     */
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
     * clears the area); false: the picker, with the loading dialog unless display says otherwise.
     */
    fun getProvinceList(
        isMatch: Boolean,
        channelId: String,
        display: RequestDisplay = if (isMatch) RequestDisplay.NULL else RequestDisplay.DIALOG
    ) {
        // The retry lambda passes display back in, so a retried picker request keeps its dialog
        // and a retried match stays silent. Otherwise the default would be worked out again from
        // isMatch, which gives the same result only when the caller left display at its default.
        launchOnResultXml(
            block = { mService.getProvinceList(it).string() },
            success = {
                it.result?.let { result ->
                    val list = XmlHelper.getInstance().getList(NewCityBean::class.java, result, "TRANDETAIL")
                    // One parse serves both flows, and isMatch only picks the event. Example:
                    // getProvinceList(true, ch) posts to provinceMatchData, and a failure posts
                    // null there. A failed picker call posts nothing, so picker observers never
                    // receive null.
                    if (isMatch) provinceMatchData.value = list else provinceListData.value = list
                }
            },
            error = { if (isMatch) provinceMatchData.value = null },
            params = linkedMapOf("TERMINALCHANNEL" to channelId),
            url = "Mpay_mng/199031.tranm",
            retry = { getProvinceList(isMatch, channelId, display) },
            requestDisplay = display
        )
    }

    /** areaCod is sent as PARCOD; the answer lists the cities under it. */
    fun getCityList(areaCod: String, isMatch: Boolean, channelId: String, display: RequestDisplay = RequestDisplay.NULL) {
        // Unlike getProvinceList, this defaults to a silent request even for the picker, so the
        // loading dialog shows for cities only when the caller passes DIALOG.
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
            requestDisplay = display
        )
    }

    /**
     * Display is fixed to RequestDisplay.NULL, so area lookups never show the loading dialog, for
     * the picker as well as for the match.
     */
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
}
