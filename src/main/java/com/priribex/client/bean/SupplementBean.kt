/*
 * Holds a list of supplement records, each a set of nullable string fields about one shop and
 * customer.
 */
package com.priribex.client.bean

class SupplementBean : ArrayList<SupplementBean.ItemBean>() {
    /**
     * Every field defaults to null, so an item can be built with no arguments.
     */
    data class ItemBean(
        var businessCode: String? = null,
        var customerId: String? = null,
        var reportState: String? = null,
        var shopName: String? = null,
        var wechatNo: String? = null,//微信号
        var aliNo: String? = null,//支付宝号
        var channelId: String? = null,//（报备）线下渠道id
    )

}
