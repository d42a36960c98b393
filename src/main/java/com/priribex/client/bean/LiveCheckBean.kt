/*
 * All flags are text codes compared as strings; CHANNELSETTLECARDLIST is the raw text that
 * ChannelSettleCardBean.from turns into a bean, or into null.
 */
package com.priribex.client.bean

/**
 * The live check before binding a terminal (queryIsLive / addMerchant).
 * ISOVER5 "1": the store already holds too many terminals (MSG says so); NEEDAUTH "0": bind at
 * once, else face authentication at AUTHURL (carries ?orderNo=); CHANNELSETTLECARDLIST: cards to
 * relate first (empty when none).
 */
class LiveCheckBean {
    var ISOVER5: String? = null
    var MSG: String? = null
    var NEEDAUTH: String? = null
    var AUTHURL: String? = null
    var CHANNELSETTLECARDLIST: String? = null
}
