/*
 * Builds a two-option radio popup by hand with PopupKit. Each RadioButton gets a generated id and
 * its type as tag, and the group's starting check comes from receiptType. confirm maps the checked
 * id back to "0" or "1" for the callback set by setOnConfirm.
 */
package com.priribex.client.ui.dialog

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import com.lxj.xpopup.core.BasePopupView
import com.priribex.baselib.view.PopupKit

/**
 * The receipt mode choice: "立即到账" ("0") or "合并到账" ("1"), with [receiptType] checked ("0" when it is
 * neither). "确定" reports the checked mode and closes the popup; "取消" only closes it.
 */
class ReceiptModeView(context: Context, receiptType: String?) : BasePopupView(context) {

    /**
     * Null until setOnConfirm is called; confirm then only closes the popup.
     */
    private var onConfirm: ((type: String) -> Unit)? = null
    private val group = RadioGroup(context)

    // A RadioGroup tracks its checked button by id.
    private val idImmediate = View.generateViewId()
    private val idMerged = View.generateViewId()

    init {
        // Normalises the input: "1" selects merged, while null, "0" or any other value selects
        // immediate.
        val checkedType = if (receiptType == TYPE_MERGED) TYPE_MERGED else TYPE_IMMEDIATE
        val padding = PopupKit.dp(context, 20)
        group.orientation = RadioGroup.VERTICAL
        group.setPadding(padding, 0, padding, PopupKit.dp(context, 8))
        listOf(TYPE_IMMEDIATE to "立即到账", TYPE_MERGED to "合并到账").forEach { (type, label) ->
            group.addView(RadioButton(context).apply {
                id = if (type == TYPE_IMMEDIATE) idImmediate else idMerged
                text = label
                tag = type
                textSize = 16f
                setTextColor(PopupKit.TEXT_COLOR)
                buttonTintList = ColorStateList.valueOf(PopupKit.PRIMARY_COLOR)
                val rowPadding = PopupKit.dp(context, 10)
                setPadding(PopupKit.dp(context, 8), rowPadding, 0, rowPadding)
            }, RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT))
        }
        // Called after both buttons are added, so the id it checks already exists in the group.
        group.check(if (checkedType == TYPE_MERGED) idMerged else idImmediate)

        val content = PopupKit.column(context).apply {
            addView(PopupKit.title(context, "到账方式"))
            addView(group, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ))
            addView(PopupKit.buttonRow(
                context,
                PopupKit.button(context, "取消", false) { dismiss() },
                PopupKit.button(context, "确定", true) { confirm() }
            ))
        }
        setPopupContent(content)
    }

    fun setOnConfirm(action: (type: String) -> Unit) {
        onConfirm = action
    }

    private fun confirm() {
        // Any checked id other than idMerged, including -1 for none, gives "0".
        val type = if (group.checkedRadioButtonId == idMerged) TYPE_MERGED else TYPE_IMMEDIATE
        // The callback runs before dismiss, while the popup is still showing.
        onConfirm?.invoke(type)
        dismiss()
    }

    private companion object {
        const val TYPE_IMMEDIATE = "0"
        const val TYPE_MERGED = "1"
    }
}
