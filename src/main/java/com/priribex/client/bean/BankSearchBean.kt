package com.priribex.client.bean

import java.io.Serializable

/**
 * A bank branch from the bank search.
 */
class BankSearchBean : Serializable {
    /**
     * SHOWBANKNAME 显示的银行名称
     */
    var SHOWBANKNAME: String? = null

    /**
     * BANKNO 银行联行号(大额行号)
     */
    var BANKNO: String = ""

    /**
     * BANKCOD 银行编码
     */
    var BANKCOD: String? = null
}
