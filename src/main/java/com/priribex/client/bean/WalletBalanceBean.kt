/*
 * Both amounts start as the text "0", so an unset wallet reads as zero; parse them before any
 * arithmetic.
 */
package com.priribex.client.bean

/**
 * The wallet (fen): BALANCE 余额, REFUNDBALANCE 退款余额.
 */
class WalletBalanceBean {
    var BALANCE: String = "0"
    var REFUNDBALANCE: String = "0"
}
