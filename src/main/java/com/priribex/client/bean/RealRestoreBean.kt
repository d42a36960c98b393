/*
 * Holds the restore answer as nullable text under camelCase names, unlike the upper-case names in
 * CertificationBean and AddMerchantBean, so no field carries over by name alone.
 */
package com.priribex.client.bean

/**
 * The merchant's last real-name submission (getMerchantHkState); all fields null when none.
 * state: 2 ID part locked, 7 approved (all locked), 8 under review. realType: 2 small/micro, 4 enterprise.
 */
class RealRestoreBean {
    /**
     * realType and state are codes kept as text, so they match only as strings such as "4" or "7",
     * and both are null when nothing was submitted.
     */
    var realType: String? = null
    var idNumber: String? = null
    var state: String? = null
    var idCardFront: String? = null
    var idCardBack: String? = null
    var bankCardFront: String? = null
    var cashierDesk: String? = null
    var doorHead: String? = null
    var store: String? = null
    var userName: String? = null
    var idCardStartTime: String? = null
    var idCardEndTime: String? = null
    var bankAccount: String? = null
    var bankName: String? = null
    var creditPhone: String? = null
    var mccCode: String? = null
    var openProvince: String? = null
    var openCity: String? = null
    var openArea: String? = null
    var scobus: String? = null
    var nameOfShop: String? = null
    var licenseUrl: String? = null
    var businessProvince: String? = null
    var businessCity: String? = null
    var businessCounty: String? = null
    var creditCode: String? = null
    var businessName: String? = null
    var licenseStartDate: String? = null
    var licenseEndDate: String? = null
    var registeredAddress: String? = null
}
