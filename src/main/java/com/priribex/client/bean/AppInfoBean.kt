/*
 * Holds one nullable String, which stays null until something assigns it.
 */
package com.priribex.client.bean

class AppInfoBean {
    /**
     * COMPANYPHONE 客服电话
     */
    var COMPANYPHONE: String? = null
}
