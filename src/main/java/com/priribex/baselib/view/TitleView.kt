/*
 * Builds the title bar in code from three parts: a back label, a title that takes the remaining
 * width, and an invisible copy of the back label. The bar does nothing until init sets the title
 * and makes the back label finish the activity.
 */
package com.priribex.baselib.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The title bar of a screen: "返回" on the left closes the activity, the title sits in the middle.
 */
class TitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val backText: TextView
    val titleText: TextView

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        minimumHeight = PopupKit.dp(context, 48)
        // Keeps any background set in the layout XML, which the super constructor has already
        // applied.
        if (background == null) setBackgroundColor(Color.WHITE)

        backText = sideText(context).apply { contentDescription = "返回" }
        titleText = TextView(context).apply {
            textSize = 18f
            typeface = Typeface.DEFAULT_BOLD
            setTextColor(PopupKit.TEXT_COLOR)
            gravity = Gravity.CENTER
            maxLines = 1
        }
        // An invisible twin of the back text on the right keeps the title centred on the bar.
        val balance = sideText(context).apply { visibility = View.INVISIBLE }

        addView(backText, LayoutParams(LayoutParams.WRAP_CONTENT, PopupKit.dp(context, 48)))
        // Width 0 with weight 1 gives the title all the space left between the two side labels.
        addView(titleText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(balance, LayoutParams(LayoutParams.WRAP_CONTENT, PopupKit.dp(context, 48)))
    }

    private fun sideText(context: Context) = TextView(context).apply {
        text = "‹ 返回"
        textSize = 15f
        setTextColor(PopupKit.TEXT_COLOR)
        gravity = Gravity.CENTER_VERTICAL
        val padding = PopupKit.dp(context, 12)
        setPadding(padding, 0, padding, 0)
    }

    fun init(activity: Activity, title: String) {
        titleText.text = title
        backText.setOnClickListener { activity.finish() }
    }
}
