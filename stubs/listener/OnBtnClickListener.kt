// Stand-in for UpdateAppUtils (not served by any registry here), written from this app's callers: a button
// listener of the update dialog.
package listener

interface OnBtnClickListener {
    /** Returns true to keep the dialog open (the click is handled), false to let the dialog close. */
    fun onClick(): Boolean
}
