// Stand-in for XPopup (not served by any registry here), written from this app's callers: the base of every
// custom popup. It lays a dim layer over the activity's content view with the popup's content centred on a
// white card; show() attaches it to the activity window's content view, dismiss() removes it.
package com.lxj.xpopup.core

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback

open class BasePopupView(context: Context) : FrameLayout(context) {

    /** true while the popup is attached to the activity's content view. */
    var isShow = false
        private set

    internal var dismissOnBackPressed = true
    internal var dismissOnTouchOutside = true
    internal var destroyOnDismiss = false

    private var destroyed = false
    private var backCallback: OnBackPressedCallback? = null
    private val card = FrameLayout(context)

    init {
        val density = resources.displayMetrics.density
        setBackgroundColor(Color.argb(0x99, 0, 0, 0))
        elevation = 100 * density
        // The dim layer takes every touch, so the screen below cannot be used while the popup is up.
        isClickable = true
        setOnClickListener { if (dismissOnTouchOutside) dismiss() }

        card.background = GradientDrawable().apply {
            setColor(Color.WHITE)
            cornerRadius = 8 * density
        }
        // Taps on the card must not reach the dim layer's outside-touch handler.
        card.isClickable = true
        val margin = (32 * density).toInt()
        addView(card, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER).apply {
            setMargins(margin, margin, margin, margin)
        })
    }

    /** Puts the popup's own content on the card, replacing what was there. */
    protected fun setPopupContent(view: View) {
        card.removeAllViews()
        card.addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    open fun show(): BasePopupView {
        if (isShow || destroyed) return this
        val activity = findActivity(context) ?: return this
        if (activity.isFinishing) return this
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return this
        (parent as? ViewGroup)?.removeView(this)
        content.addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        isShow = true
        if (activity is ComponentActivity) {
            val callback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Without dismissOnBackPressed the back press is swallowed: the popup stays.
                    if (dismissOnBackPressed) dismiss()
                }
            }
            backCallback = callback
            activity.onBackPressedDispatcher.addCallback(activity, callback)
        }
        return this
    }

    open fun dismiss() {
        if (!isShow) return
        isShow = false
        backCallback?.remove()
        backCallback = null
        (parent as? ViewGroup)?.removeView(this)
        if (destroyOnDismiss) destroyed = true
    }

    private fun findActivity(context: Context): Activity? {
        var c: Context? = context
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }
}
