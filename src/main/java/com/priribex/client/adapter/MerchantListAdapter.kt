/*
 * Binds each MerchantBean to its name, its CUSTOMERID and a worded STATUS. The wording comes from
 * a fixed map keyed by the raw status string.
 */
package com.priribex.client.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.priribex.client.R
import com.priribex.client.bean.MerchantBean

/**
 * The merchant's shops: name, customer id and status. The status is worded on the scale of the
 * merchant's own state (sp_authState): 0 正常, 1 已关闭, 2/5 审核中, 4 已冻结; any other value is
 * shown as it comes.
 */
class MerchantListAdapter : BaseQuickAdapter<MerchantBean, BaseViewHolder>(R.layout.adapter_merchant_list) {
    override fun convert(holder: BaseViewHolder, item: MerchantBean) {
        holder.setText(R.id.tvName, item.SHOPNAME ?: "")
        holder.setText(R.id.tvCustomerId, "商户编号：${item.CUSTOMERID ?: ""}")
        // Falls back from the wording to the raw STATUS and then to "". For example, "5" shows 审核中
        // and "7" shows 7, while a null status shows 状态： with nothing after it.
        holder.setText(R.id.tvStatus, "状态：${STATUS[item.STATUS] ?: item.STATUS ?: ""}")
    }

    companion object {
        private val STATUS = mapOf("0" to "正常", "1" to "已关闭", "2" to "审核中", "4" to "已冻结", "5" to "审核中")
    }
}
