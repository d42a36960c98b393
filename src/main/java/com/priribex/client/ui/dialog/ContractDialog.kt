package com.priribex.client.ui.dialog

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.widget.Toast
import com.lxj.xpopup.core.BasePopupView
import com.priribex.baselib.view.PopupKit

/**
 * The service hotline: shows [phone]; "拨打" opens the dialer with it, "取消" closes the popup.
 */
class ContractDialog(context: Context, private val phone: String?) : BasePopupView(context) {

    init {
        val hasPhone = !phone.isNullOrBlank()
        val content = PopupKit.column(context).apply {
            addView(PopupKit.title(context, "官方热线"))
            addView(PopupKit.body(context, if (hasPhone) phone else "暂无热线电话").apply {
                gravity = Gravity.CENTER
                textSize = 18f
            })
            addView(PopupKit.buttonRow(
                context,
                PopupKit.button(context, "取消", false) { dismiss() },
                PopupKit.button(context, "拨打", true) { dial() }
            ))
        }
        setPopupContent(content)
    }

    private fun dial() {
        if (phone.isNullOrBlank()) {
            Toast.makeText(context, "暂无热线电话", Toast.LENGTH_SHORT).show()
            return
        }
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:${phone.trim()}"))
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, "无法拨打电话", Toast.LENGTH_SHORT).show()
        }
        dismiss()
    }
}
