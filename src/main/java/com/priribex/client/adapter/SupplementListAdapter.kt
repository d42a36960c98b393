/*
 * Binds each SupplementBean.ItemBean to its shop, its customer id, and the section names looked up
 * from the comma list in reportState.
 */
package com.priribex.client.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.priribex.client.R
import com.priribex.client.bean.SupplementBean

/**
 * 资质补充: the shop of each item and what it still needs. reportState lists the sections "1".."6"
 * that the supplement screen opens, named here as that screen names them.
 */
class SupplementListAdapter :
    BaseQuickAdapter<SupplementBean.ItemBean, BaseViewHolder>(R.layout.adapter_supplement_item) {

    override fun convert(holder: BaseViewHolder, item: SupplementBean.ItemBean) {
        holder.setText(R.id.tvName, item.shopName ?: "")
        holder.setText(R.id.tvCustomerId, "商户编号：${item.customerId ?: ""}")
        // Each comma-separated part is trimmed and then looked up; unknown parts and blank parts
        // drop out. For example, "1, 3,9" gives 身份证、经营照片. A null or empty reportState leaves only
        // the 待补充： label.
        val needs = (item.reportState ?: "").split(",").mapNotNull { SECTIONS[it.trim()] }
        holder.setText(R.id.tvContent, "待补充：" + needs.joinToString("、"))
    }

    companion object {
        private val SECTIONS = mapOf(
            "1" to "身份证",
            "2" to "结算卡",
            "3" to "经营照片",
            "4" to "经营范围",
            "5" to "商户名称",
            "6" to "经营地区"
        )
    }
}
