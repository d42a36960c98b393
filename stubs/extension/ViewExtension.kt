// Stand-in for UpdateAppUtils (not served by any registry here), written from this app's callers: its view
// extension that shows a view or removes it from the layout.
package extension

import android.view.View

fun View.visibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
