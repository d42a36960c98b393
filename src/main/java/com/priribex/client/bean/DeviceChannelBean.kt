/*
 * Holds a terminal's channel code as nullable text, null until assigned.
 */
package com.priribex.client.bean

class DeviceChannelBean {
    /**
     * CHANNELID 终端所属渠道
     */
    var CHANNELID: String? = null
}
