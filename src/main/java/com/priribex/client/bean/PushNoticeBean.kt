/*
 * templet defaults to an empty Templet, so reading templet.msgType needs no null check on templet,
 * although its own fields can still be null.
 */
package com.priribex.client.bean

/**
 * A push message (JSON in alertPushMsg's DATA). templet.msgType picks an image notice (body is
 * the picture address) or a text notice (body is the text).
 */
class PushNoticeBean {
    var createTime: String? = null
    var templet: Templet = Templet()

    class Templet {
        var msgType: String? = null
        var body: String? = null
    }
}
