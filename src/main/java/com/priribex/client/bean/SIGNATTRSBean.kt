/*
 * A plain holder with no logic; all three fields start null, so every reader must null-check them
 * before use.
 */
package com.priribex.client.bean

/**
 * The signing platform (JSON in SIGNATTRS). agtList is itself a JSON text of the agreements.
 */
class SIGNATTRSBean {
    var channelId: String? = null
    var title: String? = null
    var agtList: String? = null
}
