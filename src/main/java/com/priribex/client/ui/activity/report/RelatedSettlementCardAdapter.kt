/*
 * Shows settlement cards with a radio button each and tracks one chosen position. parseCards turns
 * the channel's JSON list into SettleCard rows. select moves the choice and redraws the affected
 * rows, and convert checks the radio button of the row at selectedPosition.
 */
package com.priribex.client.ui.activity.report

import android.widget.RadioButton
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.priribex.baselib.utils.encryptionCardNum
import com.priribex.client.R
import org.json.JSONArray

/** One settlement card offered for the channel. */
class SettleCard(val cardNo: String, val bankName: String?)

/** The cards of RelatedSettlementCardActivity, one of them chosen. */
class RelatedSettlementCardAdapter :
    BaseQuickAdapter<SettleCard, BaseViewHolder>(R.layout.adapter_related_settlement_card) {

    /** The position chosen, -1 for none. */
    var selectedPosition = -1
        private set

    /**
     * Gives null for -1 or for a position past the current data.
     */
    val selectedCard: SettleCard?
        get() = data.getOrNull(selectedPosition)

    fun select(position: Int) {
        val old = selectedPosition
        selectedPosition = position
        // The old row is redrawn so its radio button clears; -1 means there is nothing to clear.
        if (old >= 0) notifyItemChanged(old)
        notifyItemChanged(position)
    }

    override fun convert(holder: BaseViewHolder, item: SettleCard) {
        holder.setText(
            R.id.tvName,
            if (item.bankName.isNullOrEmpty()) "结算卡" else item.bankName
        )
        holder.setText(R.id.tvCardNo, item.cardNo.encryptionCardNum())
        // SettleCard is a plain class, so the position lookup matches by identity and two cards
        // with the same number stay distinct.
        holder.getView<RadioButton>(R.id.rbSelect).isChecked =
            getItemPosition(item) == selectedPosition
    }

    companion object {
        /** Reads the channel's card list, a JSON array of {cardNo, bankName}. */
        @JvmStatic
        fun parseCards(list: String?): List<SettleCard> {
            // Null or blank input gives an empty list. optString gives "" for a missing key, so a
            // card without bankName shows "结算卡". Malformed JSON throws JSONException to the
            // caller.
            if (list.isNullOrBlank()) return emptyList()
            val array = JSONArray(list)
            return (0 until array.length()).map { i ->
                array.getJSONObject(i).let { SettleCard(it.optString("cardNo"), it.optString("bankName")) }
            }
        }
    }
}
