/*
 * Binds each BankSearchBean to its row: the shown bank name, with null shown as "", and the bank
 * number after the 联行号 label.
 */
package com.priribex.client.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.priribex.client.R
import com.priribex.client.bean.BankSearchBean

/** The bank branches found by the bank search. */
class BankSearchAdapter : BaseQuickAdapter<BankSearchBean, BaseViewHolder>(R.layout.adapter_bank_search_layout) {
    override fun convert(holder: BaseViewHolder, item: BankSearchBean) {
        holder.setText(R.id.tvName, item.SHOWBANKNAME ?: "")
        holder.setText(R.id.tvBankNo, "联行号：${item.BANKNO}")
    }
}
