package com.priribex.client.bean

class SupplementBean : ArrayList<SupplementBean.ItemBean>() {
    data class ItemBean(
        var businessCode: String? = null,
        var customerId: String? = null,
        var reportState: String? = null,
        var shopName: String? = null,
        var wechatNo: String? = null,//微信号
        var aliNo: String? = null,//支付宝号
        var channelId: String? = null,//（报备）线下渠道id
    )

    /**
     * Lookups and removal compare items by data-class equality, so an item matches only when all
     * seven fields are equal.
     */
    override fun contains(contains: ItemBean): Boolean {
        return super.contains(contains)

    }

    override fun indexOf(indexOf: ItemBean): Int {
        return super.indexOf(indexOf)
    }

    override val size: Int
        get() = super.size

    override fun lastIndexOf(lastIndexOf: ItemBean): Int {
        return super.lastIndexOf(lastIndexOf)
    }

    override fun remove(remove: ItemBean): Boolean {
        return super.remove(remove)
    }

    /**
     * Removes by position, unlike remove, which removes by field equality.
     */
    override fun removeAt(removeAt: Int): ItemBean {
        return super.removeAt(removeAt)
    }

}
