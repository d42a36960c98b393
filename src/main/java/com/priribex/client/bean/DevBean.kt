/*
 * A mutable holder filled by the XML parser; CUSTOMERID sits beside each terminal's own fields, so
 * every entry can carry the merchant's id.
 */
package com.priribex.client.bean

/**
 * A terminal of the merchant (getDevList's TRANDETAIL: SN, CHANNELID, SHOPNAME). Read from the
 * answer's root, CUSTOMERID is the merchant's customer id that binding a new terminal needs.
 */
class DevBean {
    var SN: String? = null
    var CHANNELID: String? = null
    var SHOPNAME: String? = null
    var CUSTOMERID: String? = null
}
