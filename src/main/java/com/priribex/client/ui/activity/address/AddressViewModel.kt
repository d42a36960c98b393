package com.priribex.client.ui.activity.address

import com.priribex.baselib.base.entity.SingleLiveEvent
import com.priribex.baselib.base.view.RequestDisplay
import com.priribex.baselib.bean.NewCityBean
import com.priribex.baselib.utils.XmlHelper
import com.priribex.client.base.CommonViewModel

/** The region lists of the address screen; no terminal channel applies, so it is sent empty. */
class AddressViewModel : CommonViewModel() {

    val provinceListData = SingleLiveEvent<List<NewCityBean>>()
    val cityListData = SingleLiveEvent<List<NewCityBean>>()

    fun getProvinceList() {
        launchOnResultXml(
            block = { mService.getProvinceList(it).string() },
            success = {
                it.result?.let { result ->
                    provinceListData.value =
                        XmlHelper.getInstance().getList(NewCityBean::class.java, result, "TRANDETAIL")
                }
            },
            params = linkedMapOf("TERMINALCHANNEL" to ""),
            url = "Mpay_mng/199031.tranm",
            retry = { getProvinceList() }
        )
    }

    fun getCityList(areaCod: String) {
        launchOnResultXml(
            block = { mService.getCityList(it).string() },
            success = {
                it.result?.let { result ->
                    cityListData.value =
                        XmlHelper.getInstance().getList(NewCityBean::class.java, result, "TRANDETAIL")
                }
            },
            params = linkedMapOf("PARCOD" to areaCod, "TERMINALCHANNEL" to ""),
            url = "Mpay_mng/199032.tranm",
            requestDisplay = RequestDisplay.DIALOG
        )
    }
}
