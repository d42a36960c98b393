/*
 * Binds each EnterpriseBean to three texts. A null name or credit code is shown as empty text.
 */
package com.priribex.client.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.priribex.client.R
import com.priribex.client.bean.EnterpriseBean

/** The enterprises found by the enterprise query: name, credit code and address. */
class EnterpriseQueryAdapter :
    BaseQuickAdapter<EnterpriseBean, BaseViewHolder>(R.layout.adapter_enterprise_query_item) {

    override fun convert(holder: BaseViewHolder, item: EnterpriseBean) {
        holder.setText(R.id.tvName, item.name ?: "")
        holder.setText(R.id.tvCreditCode, "统一社会信用代码：${item.creditCode ?: ""}")
        // Null parts are dropped before joining, so "null" never appears. For example, province
        // and city set, area null and address set gives "province city address"; all four null
        // gives "".
        val area = listOfNotNull(item.provinceName, item.cityName, item.areaName, item.address).joinToString(" ")
        holder.setText(R.id.tvAddress, area)
    }
}
