/*
 * Loads the report entries, parsed as ReportStateBean, and posts the list on reportStateData.
 */
package com.priribex.client.ui.activity.report

import com.priribex.baselib.base.entity.SingleLiveEvent
import com.priribex.client.base.CommonViewModel
import com.priribex.client.bean.ReportStateBean

class ReportStateViewModel : CommonViewModel() {

    val reportStateData = SingleLiveEvent<List<ReportStateBean>>()

    fun getReportState() {
        loadList(ReportStateBean::class.java, "Mpay_mng/getReportState.tranm", block = { mService.getReportState(it).string() }) {
            reportStateData.value = it
        }
    }
}
