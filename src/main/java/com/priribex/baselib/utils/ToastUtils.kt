/*
 * Short toasts from a context, a fragment or the text itself.
 */
package com.priribex.baselib.utils

import android.content.Context
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.priribex.baselib.base.BaseApp

fun Context.toast(msg: String) {
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
}

/**
 * A detached fragment has no context, so the application context is used instead.
 */
fun Fragment.toast(msg: String) {
    (context ?: BaseApp.context).toast(msg)
}

fun String.toast() {
    BaseApp.context.toast(this)
}
