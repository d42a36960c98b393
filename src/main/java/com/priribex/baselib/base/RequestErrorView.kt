/*
 * Turns view-model request state into UI for BaseActivity and BaseFragment. showRequestError
 * handles errorEvent, and createProgressDialog builds the dialog that loadingEvent opens. A
 * REPLACE error is a TextView inserted where the replace view stood and marked with
 * ERROR_VIEW_TAG. A later error finds that view and drops it instead of stacking a second one.
 */
package com.priribex.baselib.base

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.priribex.baselib.base.view.RequestDisplay
import com.priribex.baselib.utils.toast

/**
 * Shows a request error as its display asks: REPLACE swaps the replace view for a tap-to-retry
 * message, DIALOG and ONLY_SHOW_ERROR toast it, NULL shows nothing.
 */
internal fun showRequestError(context: Context, replaceView: View?, info: BaseViewModel.ErrorInfo) {
    when (info.display) {
        RequestDisplay.NULL -> Unit
        RequestDisplay.REPLACE -> {
            val parent = replaceView?.parent as? ViewGroup
            // REPLACE needs the view to sit inside a ViewGroup; without one it falls back to a
            // toast.
            if (replaceView == null || parent == null) {
                context.toast(info.message)
                return
            }
            // findViewWithTag also searches the parent's descendants, not just its direct
            // children.
            parent.findViewWithTag<View>(ERROR_VIEW_TAG)?.let { parent.removeView(it) }
            val errorView = TextView(context).apply {
                tag = ERROR_VIEW_TAG
                text = "${info.message}\n点击重试"
                gravity = Gravity.CENTER
                textSize = 15f
                setTextColor(0xFF333333.toInt())
                setOnClickListener {
                    // The layout is restored before retry runs, so a retry that fails again can
                    // insert a fresh error view.
                    parent.removeView(this)
                    replaceView.visibility = View.VISIBLE
                    info.retry?.invoke()
                }
            }
            replaceView.visibility = View.GONE
            // Inserted at the replace view's index with the same layout params, so it takes that
            // slot; the hidden view moves one place on.
            parent.addView(errorView, parent.indexOfChild(replaceView), replaceView.layoutParams)
        }
        else -> context.toast(info.message)
    }
}

/** The progress dialog shown while a DIALOG request runs. */
internal fun createProgressDialog(context: Context): Dialog = Dialog(context).apply {
    // Not cancelable, so the back button does not close it; only dismissDialog does.
    setCancelable(false)
    setContentView(LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setPadding(48, 36, 48, 36)
        setBackgroundColor(0xFFFFFFFF.toInt())
        addView(ProgressBar(context))
        addView(TextView(context).apply {
            text = "加载中..."
            setTextColor(0xFF333333.toInt())
            setPadding(24, 0, 0, 0)
        })
    })
}

internal const val ERROR_VIEW_TAG = "request_error_view"
