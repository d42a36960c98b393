package com.priribex.client.ui.activity.report

import com.priribex.baselib.base.entity.SingleLiveEvent
import com.priribex.baselib.utils.XmlHelper
import com.priribex.client.base.CommonViewModel
import com.priribex.client.bean.ReportStateBean

class ReportStateViewModel : CommonViewModel() {

    val reportStateData = SingleLiveEvent<List<ReportStateBean>>()

    fun getReportState() {
        launchOnResultXml(
            block = { mService.getReportState(it).string() },
            success = {
                it.result?.let { result ->
                    reportStateData.value =
                        XmlHelper.getInstance().getList(ReportStateBean::class.java, result, "TRANDETAIL")
                }
            },
            url = "Mpay_mng/getReportState.tranm",
            retry = { getReportState() }
        )
    }
}
