/*
 * Builds a hotline popup from PopupKit pieces: a title, the centered number and a two-button row.
 */
package com.priribex.client.ui.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import com.lxj.xpopup.core.BasePopupView
import com.priribex.baselib.view.PopupKit

/**
 * The service hotline: shows [phone]; "拨打" opens the dialer with it, "取消" closes the popup.
 */
class ContractDialog(context: Context, phone: String?) : BasePopupView(context) {

    init {
        val content = PopupKit.column(context).apply {
            addView(PopupKit.title(context, "官方热线"))
            // A null phone shows as an empty line.
            addView(PopupKit.body(context, phone.orEmpty()).apply {
                gravity = Gravity.CENTER
                textSize = 18f
            })
            addView(PopupKit.buttonRow(
                context,
                PopupKit.button(context, "取消", false) { dismiss() },
                PopupKit.button(context, "拨打", true) {
                    // ACTION_DIAL only fills the number into the dialer and needs no call
                    // permission; the popup closes right after it starts.
                    context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
                    dismiss()
                }
            ))
        }
        setPopupContent(content)
    }
}
