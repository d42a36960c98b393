/*
 * Builds a titled column with one OptionListView and a 取消/确定 row. It keeps its own copy of the
 * data so that the position picked in the column can be turned back into text on confirm. The
 * column's own tap callback is empty, so nothing is reported before 确定. The two setters return the
 * popup so that they can be chained before it is shown.
 */
package com.priribex.baselib.view.xpopupext.popup

import android.content.Context
import android.widget.LinearLayout
import com.lxj.xpopup.core.BasePopupView
import com.priribex.baselib.view.PopupKit

/**
 * A one-column picker of texts. "确定" reports the picked position and its text (a null item is "") and
 * closes the popup; "取消" only closes it.
 */
class CommonPickerPopup(context: Context) : BasePopupView(context) {

    private var data: List<String?> = emptyList()
    private var listener: ((position: Int, text: String) -> Unit)? = null
    private val options = OptionListView(context) {}

    init {
        val content = PopupKit.column(context).apply {
            addView(PopupKit.title(context, "请选择"))
            addView(options, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                PopupKit.dp(context, 240)
            ))
            addView(PopupKit.buttonRow(
                context,
                PopupKit.button(context, "取消", false) { dismiss() },
                PopupKit.button(context, "确定", true) { confirm() }
            ))
        }
        setPopupContent(content)
    }

    fun setPickerData(data: List<String?>): CommonPickerPopup {
        // The list is copied, so later changes to the caller's list cannot shift what a position
        // maps to. The column shows the same order, with null drawn as "".
        this.data = data.toList()
        options.setItems(this.data.map { it ?: "" })
        return this
    }

    fun setCommonPickerListener(listener: (position: Int, text: String) -> Unit): CommonPickerPopup {
        this.listener = listener
        return this
    }

    private fun confirm() {
        val position = options.pickedIndex
        // pickedIndex is -1 only for an empty list. An empty picker therefore closes without
        // calling the listener.
        if (position >= 0) listener?.invoke(position, data[position] ?: "")
        dismiss()
    }
}
