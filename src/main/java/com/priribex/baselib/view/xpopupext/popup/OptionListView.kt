/*
 * Wraps a platform ListView around an inner BaseAdapter that reads items and pickedIndex on every
 * getView, so moving the highlight only requires a rebind. setItems and the tap path both change
 * pickedIndex first and then call notifyDataSetChanged. On a tap the highlight is updated before
 * onPick runs, so the owner already sees the new pickedIndex inside its callback. setItems never
 * calls onPick; only taps by the user do.
 */
package com.priribex.baselib.view.xpopupext.popup

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ListView
import android.widget.TextView
import com.priribex.baselib.view.PopupKit

/**
 * One column of a picker popup: a list of texts in which one row is picked. A tap picks the row (shown in
 * blue on a light background) and is reported to [onPick]. New items pick their first row.
 */
internal class OptionListView(context: Context, private val onPick: (position: Int) -> Unit) : ListView(context) {

    private var items: List<String> = emptyList()

    /** The picked row, -1 when the column is empty. */
    var pickedIndex = -1
        /**
         * Changed only by setItems and by taps. It is -1 exactly when there are no items;
         * otherwise it is a valid row.
         */
        private set

    private val optionAdapter = object : BaseAdapter() {
        override fun getCount() = items.size

        override fun getItem(position: Int) = items[position]

        override fun getItemId(position: Int) = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            // A recycled row is reused when it is a TextView. Size and padding are set only once,
            // when a row is created, while text and colours are reset on every bind so that a
            // reused row never keeps an old highlight.
            val row = convertView as? TextView ?: TextView(context).apply {
                textSize = 15f
                gravity = Gravity.CENTER
                val padding = PopupKit.dp(context, 10)
                setPadding(PopupKit.dp(context, 4), padding, PopupKit.dp(context, 4), padding)
            }
            // Compared on each bind, so exactly one row, the one at pickedIndex, is drawn as
            // picked.
            val picked = position == pickedIndex
            row.text = items[position]
            row.setTextColor(if (picked) PopupKit.PRIMARY_COLOR else PopupKit.TEXT_COLOR)
            row.setBackgroundColor(if (picked) PopupKit.SELECTED_BACKGROUND else Color.TRANSPARENT)
            return row
        }
    }

    init {
        adapter = optionAdapter
        // There is no divider between rows; only the background marks the picked row.
        divider = null
        setOnItemClickListener { _, _, position, _ ->
            pick(position)
            onPick(position)
        }
    }

    fun setItems(list: List<String>) {
        items = list.toList()
        pickedIndex = if (items.isEmpty()) -1 else 0
        optionAdapter.notifyDataSetChanged()
        // Scrolls back to the top so that the newly picked first row is visible.
        setSelection(0)
    }

    private fun pick(position: Int) {
        pickedIndex = position
        optionAdapter.notifyDataSetChanged()
    }
}
