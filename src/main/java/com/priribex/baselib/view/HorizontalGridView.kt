/*
 * Lays adapter items out as a fixed-column grid of nested LinearLayouts, with no recycling.
 * setAdapter builds every cell at once, so it has to be called again whenever the data changes.
 * Rows are horizontal LinearLayouts added to this vertical one. Each cell gets an equal weight,
 * and the last row is padded with Space so its cells match those of full rows.
 */
package com.priribex.baselib.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.Space

/**
 * A grid of equal cells, [COLUMNS] to a row, one cell per adapter item. Each cell is inflated from the
 * adapter's item layout and bound by the adapter; a tap on a cell reports its position.
 */
class HorizontalGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var onClickItem: ((Int) -> Unit)? = null

    init {
        orientation = VERTICAL
    }

    fun setOnClickItemListener(listener: (position: Int) -> Unit) {
        onClickItem = listener
    }

    /** Replaces the cells with one per item of [adapter]. */
    fun <T> setAdapter(adapter: Adapter<T>) {
        removeAllViews()
        val inflater = LayoutInflater.from(context)
        var row: LinearLayout? = null
        // Example: with 6 items, new rows start at positions 0 and 4.
        adapter.data.forEachIndexed { position, item ->
            if (position % COLUMNS == 0) {
                row = LinearLayout(context).apply { orientation = HORIZONTAL }
                addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            }
            val currentRow = row!!
            // The row is passed only so the inflated view gets suitable layout params; it is
            // attached below with its own params.
            val itemView = inflater.inflate(adapter.onBindItemLayout(), currentRow, false)
            // The grid does no paging or looping, so both position arguments are always the same.
            adapter.onBindViewHolder(ViewHolder(itemView), item, position, position)
            // Each listener captures its own position.
            itemView.setOnClickListener { onClickItem?.invoke(position) }
            currentRow.addView(itemView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        // Empty cells keep the last row's cells as wide as the others.
        val rest = adapter.data.size % COLUMNS
        if (rest != 0) {
            repeat(COLUMNS - rest) {
                // With 6 items, rest is 2, so two Spaces fill the second row; their height of 0
                // adds nothing to the row.
                row?.addView(Space(context), LayoutParams(0, 0, 1f))
            }
        }
    }

    abstract class Adapter<T>(val data: List<T>) {
        abstract fun onBindViewHolder(holder: ViewHolder, dto: T, currentPosition: Int, realPosition: Int)

        abstract fun onBindItemLayout(): Int
    }

    class ViewHolder(val itemView: View)

    companion object {
        const val COLUMNS = 4
    }
}
