/*
 * Writes error logs under one fixed tag so they can be filtered together.
 */
package com.priribex.baselib.utils

import android.util.Log

object LogUtils {
    private const val TAG = "priribex"

    fun e(msg: String) {
        Log.e(TAG, msg)
    }
}
