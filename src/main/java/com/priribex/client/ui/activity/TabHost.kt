/*
 * Switches between tab fragments in one FragmentTransaction. It reuses fragments found by tag, so
 * a re-created activity does not add duplicates.
 */
package com.priribex.client.ui.activity

import android.graphics.Color
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.priribex.client.R

/**
 * Shows tab [index] of a host with one text view per tab: its fragment is made by [create] and
 * added to flContainer under tag [tagPrefix]+index on first use, the other tabs are hidden, and
 * the tab views are selected and coloured. With [resumeShownOnly] the hidden tabs are held at
 * STARTED, so only the shown one is resumed.
 */
fun FragmentActivity.showTab(
    index: Int,
    tagPrefix: String,
    tabViews: List<TextView>,
    resumeShownOnly: Boolean = false,
    create: (Int) -> Fragment
) {
    val fm = supportFragmentManager
    val transaction = fm.beginTransaction()
    for (i in tabViews.indices) {
        // Tags are the prefix plus the position, for example add_dev_tab_1, so a tag identifies
        // its tab across re-creation.
        val tag = tagPrefix + i
        var fragment = fm.findFragmentByTag(tag)
        if (i == index) {
            if (fragment == null) {
                fragment = create(i)
                transaction.add(R.id.flContainer, fragment, tag)
            }
            transaction.show(fragment)
            if (resumeShownOnly) transaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
        } else if (fragment != null) {
            transaction.hide(fragment)
            // A hidden tab capped at STARTED gets onPause; by default, hidden tabs stay resumed.
            if (resumeShownOnly) transaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED)
        }
    }
    // This does not throw after state is saved, but the switch may then be lost on restore.
    transaction.commitAllowingStateLoss()
    tabViews.forEachIndexed { i, textView ->
        textView.isSelected = i == index
        // An index outside tabViews selects no view and hides every existing fragment.
        textView.setTextColor(Color.parseColor(if (i == index) "#2F6BFF" else "#666666"))
    }
}
