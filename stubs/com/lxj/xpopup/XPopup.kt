// Stand-in for XPopup (not served by any registry here), written from this app's callers: a builder that
// configures a custom popup (back press, outside touch, destroy on dismiss) and hands it back for show().
package com.lxj.xpopup

import android.content.Context
import com.lxj.xpopup.core.BasePopupView

class XPopup private constructor() {

    /**
     * Collects the popup options and applies them to the popup given to [asCustom].
     * The context is not used (the popup carries its own); callers pass it as with the library.
     */
    @Suppress("UNUSED_PARAMETER")
    class Builder(context: Context) {
        private var dismissOnBackPressed = true
        private var dismissOnTouchOutside = true
        private var destroyOnDismiss = false

        /** false: a back press while the popup is shown is swallowed and the popup stays. */
        fun dismissOnBackPressed(dismiss: Boolean): Builder {
            dismissOnBackPressed = dismiss
            return this
        }

        /** false: a tap on the dim area around the popup does nothing. */
        fun dismissOnTouchOutside(dismiss: Boolean): Builder {
            dismissOnTouchOutside = dismiss
            return this
        }

        /** true: once dismissed, the popup drops its listeners and cannot be shown again. */
        fun isDestroyOnDismiss(destroy: Boolean): Builder {
            destroyOnDismiss = destroy
            return this
        }

        fun asCustom(popupView: BasePopupView?): BasePopupView {
            requireNotNull(popupView) { "asCustom needs a popup" }
            popupView.dismissOnBackPressed = dismissOnBackPressed
            popupView.dismissOnTouchOutside = dismissOnTouchOutside
            popupView.destroyOnDismiss = destroyOnDismiss
            return popupView
        }
    }
}
