/*
 * Builds and shows a confirm prompt in one call and returns the dialog so the caller can dismiss
 * it.
 */
package com.priribex.baselib.utils

import android.app.AlertDialog
import android.content.Context

object DialogUtil {

    /**
     * A prompt with title as its text. cancelable lets back and outside taps close it; needCancel
     * adds the "取消" button, which runs cancelBlock. "确定" runs confirmBlock.
     */
    fun showCommonDialog(
        context: Context?,
        title: String?,
        cancelable: Boolean = true,
        needCancel: Boolean = true,
        cancelBlock: (() -> Unit)? = null,
        confirmBlock: (() -> Unit)? = null
    ): AlertDialog? {
        // A null context shows nothing and returns null.
        context ?: return null
        val builder = AlertDialog.Builder(context)
            .setTitle("提示")
            .setMessage(title)
            .setCancelable(cancelable)
            .setPositiveButton("确定") { _, _ -> confirmBlock?.invoke() }
        // Either button closes the dialog after running its block; without needCancel only the
        // confirm button remains.
        if (needCancel) builder.setNegativeButton("取消") { _, _ -> cancelBlock?.invoke() }
        return builder.show()
    }
}
