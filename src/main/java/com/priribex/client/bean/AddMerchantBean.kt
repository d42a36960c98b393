/*
 * Holds one store for addMerchant as nullable Strings, all null until set, and is Serializable so
 * it can be put in a Bundle or Intent as a single value.
 */
package com.priribex.client.bean

import java.io.Serializable

/**
 * A store to add (addMerchant). The small/micro form fills the shop part, the enterprise form
 * adds the licence part; every field is sent under its own name.
 */
class AddMerchantBean : Serializable {
    var CUSTOMERID: String? = null
    var SN: String? = null
    var REALTYPE: String? = null
    var NAMEOFSHOP: String? = null
    var SCOBUS: String? = null
    var CASHIERDESK: String? = null
    var DOORHEAD: String? = null
    var STORE: String? = null
    /**
     * The fields from here down are not in the common part of addMerchantParams; they reach the
     * request only if a subclass's storeParams adds them.
     */
    var OPENPROVINCE: String? = null
    var OPENCITY: String? = null
    var OPENAREA: String? = null
    var LICENSEURL: String? = null
    var CREDITCODE: String? = null
    var BUSINESSNAME: String? = null
    var LICENSESTARTDATE: String? = null
    var LICENSEENDDATE: String? = null
    var REGISTEREDADDRESS: String? = null
    var BUSINESSPROVINCE: String? = null
    var BUSINESSCITY: String? = null
    var BUSINESSCOUNTY: String? = null
    var BUSINESSADDRESS: String? = null
    var ACCOUNTTYPE: String? = null
}
