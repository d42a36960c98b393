/*
 * Binds each ReportStateBean to its channel name, the sn after 终端号, and a worded state.
 */
package com.priribex.client.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.priribex.client.R
import com.priribex.client.bean.ReportStateBean

/**
 * 报备进度: the channel, the terminal and the report state of each entry. States: 0 未报备,
 * 1 审核中, 2 报备成功, 3 报备失败; any other value is shown as it comes.
 */
class ReportStateAdapter : BaseQuickAdapter<ReportStateBean, BaseViewHolder>(R.layout.adapter_report_state) {
    override fun convert(holder: BaseViewHolder, item: ReportStateBean) {
        holder.setText(R.id.tvName, item.channelName ?: "")
        holder.setText(R.id.tvSn, "终端号：${item.sn ?: ""}")
        // Looks up the raw string, falling back to the raw value and then to "". For example, "2"
        // shows 报备成功, "9" shows 9, and null shows empty text.
        holder.setText(R.id.tvReportState, STATES[item.reportState] ?: item.reportState ?: "")
    }

    companion object {
        private val STATES = mapOf("0" to "未报备", "1" to "审核中", "2" to "报备成功", "3" to "报备失败")
    }
}
