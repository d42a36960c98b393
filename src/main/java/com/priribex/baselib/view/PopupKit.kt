/*
 * Builds popup parts in code, with shared colours and sizes. Callers stack a title, a body and a
 * buttonRow inside a column. Every size passes through dp, so it scales with screen density.
 */
package com.priribex.baselib.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The pieces the app's popups are built from in code: dark text on the white popup card and buttons with
 * words on them.
 */
internal object PopupKit {
    const val TEXT_COLOR = 0xFF222222.toInt()
    const val PRIMARY_COLOR = 0xFF2F6BFF.toInt()
    const val LIGHT_BUTTON_COLOR = 0xFFEEEEEE.toInt()
    const val SELECTED_BACKGROUND = 0xFFE8EFFF.toInt()

    /**
     * The result is truncated: at density 2.75, dp(context, 16) gives 44.
     */
    fun dp(context: Context, value: Int): Int = (value * context.resources.displayMetrics.density).toInt()

    fun title(context: Context, text: CharSequence): TextView = TextView(context).apply {
        this.text = text
        textSize = 17f
        typeface = Typeface.DEFAULT_BOLD
        setTextColor(TEXT_COLOR)
        gravity = Gravity.CENTER
        // The body's own 4 dp top padding adds to this 8 dp bottom padding, giving 12 dp between
        // title and body.
        setPadding(dp(context, 16), dp(context, 16), dp(context, 16), dp(context, 8))
    }

    fun body(context: Context, text: CharSequence?): TextView = TextView(context).apply {
        this.text = text
        textSize = 15f
        setTextColor(TEXT_COLOR)
        setPadding(dp(context, 20), dp(context, 4), dp(context, 20), dp(context, 16))
    }

    /** A button; primary ones are blue with white words, the others grey with dark words. */
    fun button(context: Context, label: String, primary: Boolean, onClick: (View) -> Unit): TextView =
        TextView(context).apply {
            text = label
            textSize = 15f
            gravity = Gravity.CENTER
            setTextColor(if (primary) Color.WHITE else TEXT_COLOR)
            // Each button gets its own drawable, so changing one button's colour leaves the others
            // alone.
            background = GradientDrawable().apply {
                setColor(if (primary) PRIMARY_COLOR else LIGHT_BUTTON_COLOR)
                cornerRadius = dp(context, 4).toFloat()
            }
            setOnClickListener { onClick(it) }
        }

    /** The buttons side by side in equal widths at the bottom of a popup. */
    fun buttonRow(context: Context, vararg buttons: View): LinearLayout = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        setPadding(dp(context, 12), dp(context, 4), dp(context, 12), dp(context, 12))
        buttons.forEach {
            // Width 0 with weight 1 gives every button an equal share. The 4 dp margins on both
            // sides make 8 dp between neighbours and, with the 12 dp row padding, 16 dp at each
            // end.
            addView(it, LinearLayout.LayoutParams(0, dp(context, 40), 1f).apply {
                val m = dp(context, 4)
                setMargins(m, 0, m, 0)
            })
        }
    }

    /**
     * A bare vertical container whose children stack in the order they are added.
     */
    fun column(context: Context): LinearLayout = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
    }
}
