/*
 * Holds app-wide compile-time constants in one object: "sp_" key strings for user, identity, bank
 * card and feature-switch values, Chinese error text for network and parsing failures, two
 * token-expiry code strings, a key and value for where a screen was opened from, and a byte unit.
 */
package com.priribex.baselib.http

object Constants {
    /**
     * Every key value is distinct and must be matched exactly, including camelCase forms such as
     * sp_authState, so editing a value changes which entry it names.
     */
    const val SP_TOKEN = "sp_token"
    const val SP_NAME = "sp_name"
    const val SP_ID_CARD = "sp_id_card"
    const val SP_ID_CARD_END_TIME = "sp_id_card_end_time"
    const val SP_ID_CARD_HAS_EXPIRED = "sp_id_card_has_expired"
    const val SP_ID_CARD_SECRET = "sp_id_card_secret"
    const val SP_NAME_SECRET = "sp_name_secret"
    const val SP_AUTH_STATE = "sp_authState"
    const val SP_IS_ENCRYPT = "sp_isEncrypt"
    const val SP_DEVICE_BIND = "sp_device_bind"
    const val SP_GET_MAC = "sp_getMac"
    const val SP_LOGIN_MOBILE = "sp_loginMobile"
    const val SP_LOGIN_PASSWORD = "sp_login_password"
    const val SP_NEED_FACE = "sp_need_face"
    const val SP_ENTERPRISE_SWITCH = "sp_enterprise_switch"

    /**
     * MineInfoBean has same-named 0/1 switch fields, such as ADDSTORESWITCH.
     */
    const val SP_ADD_STORE_SWITCH = "sp_add_store_switch"
    const val SP_CHANGE_STORE_SWITCH = "sp_change_store_switch"
    const val SP_LIST_STORE_SWITCH = "sp_list_store_switch"
    const val SP_BUSINESS_IMAGE_SWITCH = "sp_business_image_switch"
    const val SP_CODE_PAY_SWITCH = "sp_code_pay_switch"
    const val SP_SMALL_MICRO_SWITCH = "sp_small_micro_switch"
    /**
     * 业务编码
     */
    const val SP_BUSINESS_CODE = "sp_business_code"


    /**
     * 代理商编码
     */
    const val SP_AGENT_ID = "sp_agentId"

    /**
     * 百度OCR的AK和SK
     */
    const val SP_BAIDU_OCR_AK = "sp_baidu_ocr_ak_id"
    /**
     * Paired with SP_BAIDU_OCR_AK; both are key names, not the credentials themselves.
     */
    const val SP_BAIDU_OCR_SK = "sp_baidu_ocr_sk_id"
    /**
     * 营业执照
     */
    const val SP_BUSINESS_LICENSE_OCR = "sp_business_license_ocr"
    /**
     * 银行卡名称和卡号
     */
    const val SP_BANK_CARD_NAME = "sp_bank_card_name"
    const val SP_BANK_CARD_NUMBER = "sp_bank_card_number"
    const val SP_RED_ENVELOPE_TOKEN = "sp_red_envelope_token"

    const val SP_SHOW_ADVERT_DIALOG = "sp_show_advert_dialog"

    //用户ID
    const val SP_USER_ID = "sp_user_id"
    //商户名称
    const val SP_SHOP_NAME = "sp_shop_name"

    const val SP_RED_ENVELOPE_SIGNKEY = "sp_red_envelope_signkey"
    //是否已经上报
    const val SP_REPORT_STATUS = "sp_report_status"

    const val SP_SETTLE_BANKCARD_NAME = "sp_settle_bankcard_name"
    const val SP_SETTLE_BANKCARD_NO = "sp_settle_bankcard_no"
    const val SP_SETTLE_RESERVED_PHONE = "sp_settle_reserved_phone"

    const val SP_TIPS_MODIFY_SETTLEMENT_CARD = "sp_tips_modify_settlement_card"
    const val SP_TIPS_LIVE_FACE = "sp_tips_live_face"
    const val SP_TIPS_IMPROVE_QUALIFICATION = "sp_tips_improve_qualification"

    /**
     * From here through NO_NET the values are display text; UNKNOWN_HOST reads "cannot connect to
     * server".
     */
    const val UNKNOWN_HOST: String = "无法连接服务器"
    const val SOCKET_TIMEOUT: String = "连接超时，请重试"
    const val JSON_PARSE_EXCEPTION: String = "数据解析异常"
    const val NULL_POINTER_EXCEPTION: String = "数据空指针异常"
    /**
     * Unlike its neighbours, this value is the untranslated exception name.
     */
    const val ILLEGAL_STATE_EXCEPTION: String = "IllegalStateException"
    const val CONNECT_EXCEPTION: String = "连接失败"
    const val REQUEST_EXCEPTION: String = "请求失败，请重试"
    const val UNKNOWN_EXCEPTION: String = "未知异常"
    const val NO_NET: String = "暂无网络连接，请确保已经打开网络"
    /**
     * Both codes are strings, so a comparison must use "001", not "1".
     */
    const val TOKEN_EXPIRATION: String = "001"
    const val TOKEN_EXPIRATION_XML: String = "998"

    const val FROM_REPORT: Int = 1
    /**
     * FROM_REPORT (Int 1) is one value this key can carry.
     */
    const val KEY_FROM: String = "key_from"

    /**
     * 512 * KB gives 524288 bytes.
     */
    const val KB = 1024



}
