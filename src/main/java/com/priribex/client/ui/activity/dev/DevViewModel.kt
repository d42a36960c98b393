package com.priribex.client.ui.activity.dev

import com.priribex.baselib.base.entity.SingleLiveEvent
import com.priribex.baselib.utils.XmlHelper
import com.priribex.client.base.CommonViewModel
import com.priribex.client.bean.DevBean

class DevViewModel : CommonViewModel() {

    /** The merchant's customer id from the last answer (the root's CUSTOMERID). */
    var customerId: String? = null
        private set

    val devListData = SingleLiveEvent<List<DevBean>>()

    fun getDevList() {
        launchOnResultXml(
            block = { mService.getDevList(it).string() },
            success = {
                it.result?.let { result ->
                    customerId = XmlHelper.getInstance().getValue(result, "CUSTOMERID")
                    devListData.value = XmlHelper.getInstance().getList(DevBean::class.java, result, "TRANDETAIL")
                }
            },
            url = "Mpay_mng/getDevList.tranm",
            retry = { getDevList() }
        )
    }
}
