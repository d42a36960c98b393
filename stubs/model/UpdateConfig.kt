// Stand-in for UpdateAppUtils (not served by any registry here), written from this app's callers: the update
// behaviour switches that update.UpdateAppUtils reads when it shows the update dialog.
package model

/**
 * Plain mutable switches with defaults, and only isForce changes what this stub's update dialog
 * does.
 */
class UpdateConfig {
    /** Kept for the callers; this stand-in has no in-app download, so it shows no notification. */
    var isShowNotification: Boolean = true

    /** Kept for the callers; this stand-in has no in-app download dialog. */
    var isAlwaysShowDownLoadDialog: Boolean = false

    /** true: the dialog has no cancel button and cannot be left with back. */
    var isForce: Boolean = false

    /** 0x0101 = in the app, 0x0102 = through the browser. This stand-in always hands the url to the browser. */
    var downloadBy: Int = 0x0101
}
