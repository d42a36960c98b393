/*
 * One nullable String field, null until something assigns it.
 */
package com.priribex.client.bean

class NewQrCodeBean {
    /**
     * SHOPNAME 店铺名称
     */
    var SHOPNAME: String? = null
}
