/*
 * View and String extensions shared across the screens.
 */
package com.priribex.baselib.utils

import android.os.SystemClock
import android.view.View

/** Clicks closer together than this are taken as one. */
private const val CLICK_DELAY_MS = 500L

/** Runs block on a click, ignoring repeats within CLICK_DELAY_MS. */
fun View.clickDelay(block: () -> Unit) {
    // Each clickDelay call has its own lastClick, so every view keeps its own clock.
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        // elapsedRealtime does not jump when the wall clock changes. Example: clicks at 1000, 1300
        // and 1600 ms run, are ignored, and run.
        if (lastClick == 0L || now - lastClick >= CLICK_DELAY_MS) {
            lastClick = now
            block()
        }
    }
}

/** True for null, empty, blank or the text "null". */
fun String?.hasNull(): Boolean = this == null || isBlank() || this == "null"

/** The text without any whitespace (card numbers come with spaces). */
fun String?.trimSpaces(): String? = this?.filterNot { it.isWhitespace() }

fun String?.trimNull(): String = this ?: ""

/** An ID number with all but its first and last four characters hidden. */
fun String?.encryptionCardNum(): CharSequence {
    val value = this ?: return ""
    if (value.length <= 8) return value
    // Example: an 18-character value gives its first four characters, ten stars and its last four.
    return value.take(4) + "*".repeat(value.length - 8) + value.takeLast(4)
}
