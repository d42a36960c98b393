/*
 * Parsed by XmlHelper from the queryRegisterStatus answer and posted through realStatusData.
 */
package com.priribex.client.bean

class RegisterStatusBean {
    /**
     * ISBINDPRODUCT 该身份证是否已注册其他产品 0否 1是
     */
    var ISBINDPRODUCT: String? = null
}
