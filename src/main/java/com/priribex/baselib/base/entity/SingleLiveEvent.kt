/*
 * call() sets null, which an it == true check, as in BaseActivity, reads as false.
 */
package com.priribex.baselib.base.entity

import androidx.lifecycle.MutableLiveData

/**
 * LiveData for one-off events. call() emits without a payload.
 */
open class SingleLiveEvent<T> : MutableLiveData<T>() {

    fun call() {
        value = null
    }
}
