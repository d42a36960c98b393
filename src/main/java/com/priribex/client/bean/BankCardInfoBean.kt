package com.priribex.client.bean

/**
 * The card BIN lookup: BIGBANKNO 银行大额行号, ISSNAM 发卡行名称.
 */
class BankCardInfoBean(var BIGBANKNO: String = "", var ISSNAM: String? = null)
