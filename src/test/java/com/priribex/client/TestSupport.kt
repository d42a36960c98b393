/*
 * Helpers shared by the tests: starting and resetting the server, pumping the main looper until a
 * condition holds, and reading back the latest toast, prompt and on-screen texts.
 */
package com.priribex.client

import android.app.AlertDialog
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import merchantserver.MerchantServer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** The server stand-in on the port of the base_url setting, in its start state. */
fun startServer(): MerchantServer = MerchantServer.start(18089).also { MerchantServer.reset() }

/**
 * Runs the main looper until cond holds: the app's requests answer on other threads and come back
 * through it. Counted in rounds, since Robolectric's clock stands still.
 */
fun waitUntil(what: String = "the condition", cond: () -> Boolean) {
    // The wait runs at most 500 rounds with a 20 ms sleep each, about ten seconds, before it
    // fails. A condition that is already true returns after one idle.
    repeat(500) {
        ShadowLooper.idleMainLooper()
        if (cond()) return
        Thread.sleep(20)
    }
    throw AssertionError("timed out waiting for $what")
}

fun latestToast(): String? = ShadowToast.getTextOfLatestToast()

/** The newest prompt (the progress dialog of a request is never what a test looks for). */
fun latestDialog(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it is AlertDialog }

/** Every text shown under view, in order. */
fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}
