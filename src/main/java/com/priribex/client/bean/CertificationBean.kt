/*
 * Gathers what the real-name form collects in mutable fields. certificationParams copies the
 * String fields into the request map, so a field added here is sent only once it is also listed
 * there.
 */
package com.priribex.client.bean

import com.baidu.ocr.sdk.model.BankCardResult
import com.baidu.ocr.sdk.model.IDCardResult

/**
 * A real-name submission (realNameMsg). The String fields are sent under their own names, the
 * licence fields by the enterprise form only; the three OCR results stay on the device.
 */
class CertificationBean {
    var USERNAME: String? = null
    var IDNUMBER: String? = null
    var MERNAME: String? = null
    var SCOBUS: String? = null
    var MERADDRESS: String? = null
    var BIGBANKNAM: String? = null
    var BANKACCOUNT: String? = null
    var BANKNO: String? = null
    var CREDITPHONE: String? = null
    var ISSUINGAUTHORITY: String? = null
    var TIMELIMIT: String? = null
    var ADDRESS: String? = null
    var GENDER: String? = null
    var NATION: String? = null
    var BIRTHDATE: String? = null
    var OCRUSERNAME: String? = null
    var OCRIDNUMBER: String? = null
    var OCRBANKNAME: String? = null
    var OCRBANKNUMBER: String? = null
    var OPENPROVINCE: String? = null
    var OPENCITY: String? = null
    var OPENAREA: String? = null
    var NAMEOFSHOP: String? = null
    var REALTYPE: String? = null

    /* 图片URL */
    var IDPICURL: String? = null
    var CARDPIC2: String? = null
    var BANKCARDFRONT: String? = null
    var CASHIERDESK: String? = null
    var DOORHEAD: String? = null
    var STORE: String? = null
    /**
     * LICENSEURL and the enterprise block below are not in the base certificationParams map; they
     * reach the request only through an override.
     */
    var LICENSEURL: String? = null

    /* 企业 */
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

    /**
     * These Baidu OCR SDK results are the only fields that are not Strings, and none of them
     * appears in certificationParams; unlike AddMerchantBean, this class does not implement
     * Serializable.
     */
    var FRONTIDCARDRESULT: IDCardResult? = null
    var BACKIDCARDRESULT: IDCardResult? = null
    var BANKRESULT: BankCardResult? = null
}
