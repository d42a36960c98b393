/*
 * Fills two labelled texts for each DevBean: SN after 终端号 and SHOPNAME after 门店. A null field
 * leaves its label with nothing after it; the row is still shown.
 */
package com.priribex.client.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.priribex.client.R
import com.priribex.client.bean.DevBean

/** 我的终端: one terminal per row, its serial number and the shop it serves. */
class DevListAdapter : BaseQuickAdapter<DevBean, BaseViewHolder>(R.layout.adapter_device_list) {
    override fun convert(holder: BaseViewHolder, item: DevBean) {
        holder.setText(R.id.tvName, "终端号：${item.SN ?: ""}")
        holder.setText(R.id.tvShopName, "门店：${item.SHOPNAME ?: ""}")
    }
}
