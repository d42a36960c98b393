/*
 * Every figure is text that defaults to "0", so a missing figure shows as zero rather than null.
 */
package com.priribex.client.bean

/**
 * Today's figures on the home screen; amounts are in fen (分).
 */
class HomeInfoBean {
    var sumAmount: String = "0"
    var averagePrice: String = "0"
    var orderNum: String = "0"
    var customerNum: String = "0"
}
