package com.priribex.client.bean

/**
 * The first five fields are nullable and start as null. The last four start as "", so a missing
 * value there reads as empty rather than null.
 */
data class FaceTokenBean(
    /**
     *是否启用打开本地摄像头进行自拍判断 0否 1是
     */
    var LIVETYPE: String? = null,
    /**
     * 渠道号
     */
    var CHANNELID: String? = null,
    /**
     * 渠道token
     */
    var TOKEN: String? = null,
    /**
     * 是否超过5年 0否 1是
     */
    var ISOVER5: String? = null,
    /**
     * 请求信息
     */
    var MSG: String? = null,
    /**
     * 渠道结算卡列表
     */
    var CHANNELSETTLECARDLIST: String = "",
    /**
     * 签约平台
     */
    var SIGNATTRS: String = "",
    /**
     * 是否需要签免密协议
     */
    var NEEDSIGNAGREEMENT: String = "",
    /**
     * 手机号
     */
    var PHONE: String = ""
)
