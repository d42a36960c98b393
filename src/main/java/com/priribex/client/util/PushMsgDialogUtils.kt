/*
 * Both entry points build their popup from one XPopup builder that ignores back presses and
 * outside taps and destroys the popup on dismiss, so the only way out is a button that calls
 * onNext. When the activity is already finishing nothing is shown and onNext runs at once, so a
 * chain of notices never stalls on a closing screen.
 */
package com.priribex.client.util

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.priribex.baselib.view.PopupKit
import com.priribex.baselib.view.dialog.ImageNoticeDialog
import com.priribex.client.bean.PushNoticeBean

/**
 * Shows a pushed message: a picture notice or a text notice. Each one, once closed, runs onNext so the
 * next prompt can follow. Neither closes on back or on a tap outside.
 */
object PushMsgDialogUtils {

    /** A picture message whose picture is at [imageUrl]; without a url the message is skipped. */
    fun showImageNotice(
        activity: FragmentActivity,
        imageUrl: String?,
        templet: PushNoticeBean.Templet,
        onNext: () -> Unit
    ) {
        // The chain still moves on in both skip cases, so the next prompt is not lost.
        if (imageUrl.isNullOrBlank() || activity.isFinishing) {
            onNext()
            return
        }
        val dialog = ImageNoticeDialog(activity, imageUrl)
        // A pushed picture carries nothing to open, so a tap on it closes the notice like "关闭".
        dialog.setOnConfirm {
            dialog.dismiss()
            onNext()
        }
        dialog.setOnCancel { onNext() }
        builder(activity).asCustom(dialog).show()
    }

    /** A text message: the title "通知", the message body and "知道了". */
    fun showTextNotice(activity: FragmentActivity, templet: PushNoticeBean.Templet, onNext: () -> Unit) {
        if (activity.isFinishing) {
            onNext()
            return
        }
        builder(activity).asCustom(TextNoticePopup(activity, templet.body, onNext)).show()
    }

    /**
     * isDestroyOnDismiss(true) drops the popup after it closes, so every notice builds a fresh
     * one.
     */
    private fun builder(activity: FragmentActivity) = XPopup.Builder(activity)
        .dismissOnBackPressed(false)
        .dismissOnTouchOutside(false)
        .isDestroyOnDismiss(true)

    /**
     * Built in code from PopupKit views; its single button calls dismiss before onNext.
     */
    private class TextNoticePopup(
        context: Context,
        body: String?,
        onNext: () -> Unit
    ) : BasePopupView(context) {
        init {
            val content = PopupKit.column(context).apply {
                addView(PopupKit.title(context, "通知"))
                // A null body shows as empty text.
                addView(PopupKit.body(context, body ?: ""))
                addView(PopupKit.buttonRow(context, PopupKit.button(context, "知道了", true) {
                    dismiss()
                    onNext()
                }))
            }
            setPopupContent(content)
        }
    }
}
