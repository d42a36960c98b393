/*
 * Filled by XmlHelper.getObject from the getRandomShopName answer and posted through
 * randomShopNameData.
 */
package com.priribex.client.bean

class GetShopNameBean {
    /**
     * SHOPNAME 随机店铺名称
     */
    var SHOPNAME: String? = null
}
