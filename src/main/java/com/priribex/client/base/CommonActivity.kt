/*
 * Adds one flag to the base activity. It is false until a subclass sets it, and screens read it
 * through isInitCameraNative. Both accessors are open, so a subclass may answer without using the
 * stored flag.
 */
package com.priribex.client.base

import androidx.databinding.ViewDataBinding
import com.priribex.baselib.base.BaseActivity

/**
 * Base of the screens that talk to the merchant server through a CommonViewModel.
 */
abstract class CommonActivity<VM : CommonViewModel, B : ViewDataBinding> : BaseActivity<VM, B>() {

    private var initCameraNative = false

    /** Whether the screen wants the device's native camera recognition. */
    open fun isInitCameraNative(): Boolean = initCameraNative

    open fun setInitCameraNative(isInitCameraNative: Boolean) {
        initCameraNative = isInitCameraNative
    }
}
