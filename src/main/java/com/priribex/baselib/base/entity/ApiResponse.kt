/*
 * Wraps one server reply; isSuccess is false for a null code or any code other than SUCCESS_CODE.
 */
package com.priribex.baselib.base.entity

/**
 * One server answer. result is the whole response XML when RSPCOD is the success code, and null
 * otherwise; XmlHelper reads the beans from it.
 */
class ApiResponse<T>(val code: String?, val msg: String?, val result: String?) {
    val isSuccess: Boolean get() = code == SUCCESS_CODE

    companion object {
        const val SUCCESS_CODE = "000000"
    }
}
