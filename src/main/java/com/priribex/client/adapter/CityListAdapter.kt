/*
 * Binds a NewCityBean to its row by AREANAM alone, with a null name shown as empty text. No other
 * field of the bean is read.
 */
package com.priribex.client.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.priribex.baselib.bean.NewCityBean
import com.priribex.client.R

/** Provinces or cities of the address screen, one name per row. */
class CityListAdapter : BaseQuickAdapter<NewCityBean, BaseViewHolder>(R.layout.item_city) {
    override fun convert(holder: BaseViewHolder, item: NewCityBean) {
        holder.setText(R.id.tvName, item.AREANAM ?: "")
    }
}
