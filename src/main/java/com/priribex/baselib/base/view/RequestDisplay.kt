/*
 * Chosen per request and carried in ErrorInfo; showRequestError and the base screens act on it.
 */
package com.priribex.baselib.base.view

/**
 * How a request shows itself: DIALOG a progress dialog and an error toast, REPLACE an error view in
 * place of getReplaceView(), ONLY_SHOW_ERROR an error toast alone, NULL nothing.
 */
enum class RequestDisplay {
    DIALOG, REPLACE, ONLY_SHOW_ERROR, NULL
}
