/*
 * Base of screen view models. The base screens observe its three events, so a subclass only sets
 * their values.
 */
package com.priribex.baselib.base

import androidx.lifecycle.ViewModel
import com.priribex.baselib.base.entity.SingleLiveEvent
import com.priribex.baselib.base.view.RequestDisplay

/**
 * Carries request state to the screen: loadingEvent shows (true) or hides (false) the progress
 * dialog, errorEvent an error in the request's display, finishedEvent the end of a request chain.
 */
abstract class BaseViewModel : ViewModel() {

    /**
     * retry runs when the REPLACE error view is tapped; when retry is null, the tap only restores
     * the view.
     */
    class ErrorInfo(val message: String, val display: RequestDisplay, val retry: (() -> Unit)?)

    val loadingEvent = SingleLiveEvent<Boolean>()
    val errorEvent = SingleLiveEvent<ErrorInfo>()
    val finishedEvent = SingleLiveEvent<Boolean>()

    /**
     * This sets the value directly, so it must be called on the main thread, because LiveData's
     * setter throws on any other thread.
     */
    fun onFinished() {
        finishedEvent.value = true
    }
}
