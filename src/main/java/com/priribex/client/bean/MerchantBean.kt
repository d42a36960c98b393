/*
 * Holds one shop as nullable text fields; STATUS keeps the server's code as text.
 */
package com.priribex.client.bean

/**
 * A shop of the merchant (getMerchantList's TRANDETAIL): its name, customer id and status (a code,
 * worded by MerchantListAdapter).
 */
class MerchantBean {
    var SHOPNAME: String? = null
    var CUSTOMERID: String? = null
    var STATUS: String? = null
}
