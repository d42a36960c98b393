/*
 * Holds one report entry as text; reportState is a code string, so compare it with "0" to "3" as
 * text.
 */
package com.priribex.client.bean

/**
 * One entry of the report progress (getReportState's TRANDETAIL): the channel a terminal is
 * reported to, the terminal's sn and the report state (0 未报备, 1 审核中, 2 报备成功, 3 报备失败).
 */
class ReportStateBean {
    var channelId: String? = null
    var channelName: String? = null
    var sn: String? = null
    var reportState: String? = null
}
