/*
 * Every field is a nullable string with no default or check, so a section that was left out stays
 * null and each value must be tested before use.
 */
package com.priribex.client.bean

/**
 * A qualification supplement (replenishInfo); sections not asked for stay null.
 */
class UploadMerchantBean {
    var CUSTOMERID: String? = null
    var IDPICURL: String? = null
    var CARDPIC2: String? = null
    var IDNUMBER: String? = null
    var USERNAME: String? = null
    var TIMELIMIT: String? = null
    var BANKCARD: String? = null
    var BANKCARDFRONT: String? = null
    var CASHIERDESK: String? = null
    var DOORHEAD: String? = null
    var STORE: String? = null
    var NAMEOFSHOP: String? = null
    var SCOBUS: String? = null
    /**
     * The three OPEN fields are independent values; nothing here keeps province, city and area
     * consistent with each other.
     */
    var OPENPROVINCE: String? = null
    var OPENCITY: String? = null
    var OPENAREA: String? = null
}
