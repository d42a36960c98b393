/*
 * Builds the notice in code as a PopupKit column holding the picture and a one-button row, and
 * hands that column to the popup through setPopupContent. Glide starts loading imgUrl into the
 * picture while the dialog is being constructed, so the picture may still be arriving when the
 * popup is shown. Both actions are optional and are read only at tap time, so setOnConfirm and
 * setOnCancel only need to be called before the taps they answer.
 */
package com.priribex.baselib.view.dialog

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.lxj.xpopup.core.BasePopupView
import com.priribex.baselib.view.PopupKit

/**
 * A notice made of one picture loaded from [imgUrl]. A tap on the picture runs the confirm action; "关闭"
 * closes the popup and then runs the cancel action.
 */
class ImageNoticeDialog(context: Context, imgUrl: String) : BasePopupView(context) {

    /**
     * The listener does not call dismiss, so a tap on the picture leaves the popup open. While
     * this is null, that tap does nothing.
     */
    private var onConfirm: (() -> Unit)? = null
    private var onCancel: (() -> Unit)? = null

    private val imageView = ImageView(context).apply {
        adjustViewBounds = true
        scaleType = ImageView.ScaleType.FIT_CENTER
        contentDescription = "通知图片"
        setOnClickListener { onConfirm?.invoke() }
    }

    init {
        val content = PopupKit.column(context)
        val padding = PopupKit.dp(context, 12)
        content.setPadding(padding, padding, padding, 0)
        // The picture box is fixed at 360 dp high and full width. With FIT_CENTER and
        // adjustViewBounds, any picture is scaled to fit inside this box.
        content.addView(imageView, LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            PopupKit.dp(context, 360)
        ))
        content.addView(PopupKit.buttonRow(context, PopupKit.button(context, "关闭", false) {
            // dismiss runs first, so the cancel action runs while the popup is already closing.
            // The popup closes even when no cancel action is set.
            dismiss()
            onCancel?.invoke()
        }))
        setPopupContent(content)
        Glide.with(context).load(imgUrl).into(imageView)
    }

    fun setOnConfirm(action: () -> Unit) {
        onConfirm = action
    }

    fun setOnCancel(action: () -> Unit) {
        onCancel = action
    }
}
