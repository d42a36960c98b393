/*
 * Posted by createMerchantId through createMerchantData; DATA starts null until it is parsed.
 */
package com.priribex.client.bean

/**
 * An answer whose only field is DATA (a new customer id, a review flag, a JSON text...).
 */
class DataBean {
    var DATA: String? = null
}
