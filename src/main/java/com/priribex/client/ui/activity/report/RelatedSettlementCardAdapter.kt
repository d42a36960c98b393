package com.priribex.client.ui.activity.report

import android.widget.RadioButton
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.priribex.baselib.utils.encryptionCardNum
import com.priribex.client.R
import org.json.JSONArray
import org.json.JSONObject

/** One settlement card offered for the channel. */
class SettleCard(val cardNo: String, val bankName: String?)

/** The cards of RelatedSettlementCardActivity, one of them chosen. */
class RelatedSettlementCardAdapter :
    BaseQuickAdapter<SettleCard, BaseViewHolder>(R.layout.adapter_related_settlement_card) {

    /** The position chosen, -1 for none. */
    var selectedPosition = -1
        private set

    val selectedCard: SettleCard?
        get() = data.getOrNull(selectedPosition)

    fun select(position: Int) {
        val old = selectedPosition
        selectedPosition = position
        if (old >= 0) notifyItemChanged(old)
        notifyItemChanged(position)
    }

    override fun convert(holder: BaseViewHolder, item: SettleCard) {
        holder.setText(
            R.id.tvName,
            if (item.bankName.isNullOrEmpty()) "结算卡" else item.bankName
        )
        holder.setText(R.id.tvCardNo, item.cardNo.encryptionCardNum())
        holder.getView<RadioButton>(R.id.rbSelect).isChecked =
            getItemPosition(item) == selectedPosition
    }

    companion object {
        private val CARD_KEYS =
            listOf("cardNo", "CARDNO", "bankCard", "BANKCARD", "settleCardNo", "card", "accountNo")
        private val BANK_KEYS = listOf("bankName", "BANKNAME", "ISSNAM", "issnam", "bank")

        /**
         * Reads the channel's card list: a JSON array of card numbers or of objects (cardNo/
         * bankCard/CARDNO and bankName/BANKNAME/ISSNAM), or card numbers separated by commas,
         * semicolons or "|"; an entry "number:bank" carries its bank name after the colon.
         */
        @JvmStatic
        fun parseCards(list: String?): List<SettleCard> {
            val text = list?.trim().orEmpty()
            if (text.isEmpty()) return emptyList()
            if (text.startsWith("[")) {
                try {
                    val array = JSONArray(text)
                    val cards = mutableListOf<SettleCard>()
                    for (i in 0 until array.length()) {
                        when (val item = array.get(i)) {
                            is JSONObject -> {
                                val cardNo = CARD_KEYS.map { item.optString(it) }
                                    .firstOrNull { it.isNotEmpty() } ?: continue
                                val bank = BANK_KEYS.map { item.optString(it) }
                                    .firstOrNull { it.isNotEmpty() }
                                cards.add(SettleCard(cardNo, bank))
                            }
                            else -> item.toString().trim().takeIf { it.isNotEmpty() }
                                ?.let { cards.add(SettleCard(it, null)) }
                        }
                    }
                    return cards
                } catch (e: Exception) {
                    // not JSON: read it as a plain list below
                }
            }
            return text.split(',', '，', ';', '；', '|', '\n')
                .map { it.trim() }
                .filter { it.isNotEmpty() }
                .map { entry ->
                    val parts = entry.split(':', '：', limit = 2)
                    SettleCard(parts[0].trim(), parts.getOrNull(1)?.trim()?.takeIf { it.isNotEmpty() })
                }
        }
    }
}
