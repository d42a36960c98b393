/*
 * Carries the cards a terminal can be related to; the list is kept as JSON text rather than a
 * JSONArray so the bean stays Serializable.
 */
package com.priribex.client.bean

import org.json.JSONObject
import java.io.Serializable

/**
 * The settlement cards a channel offers for a terminal, to relate one before binding.
 * channelSettleCardList is the JSON array of cards ({cardNo, bankName}) as the server sent it.
 */
class ChannelSettleCardBean(
    var channelSettleCardList: String? = null,
    var channelId: String? = null,
    var sn: String? = null,
    var customerId: String? = null
) : Serializable {

    companion object {
        /**
         * Reads a CHANNELSETTLECARDLIST answer: a JSON object {channelId, sn, channelSettleCardList}.
         * Null when there is nothing to relate.
         */
        fun from(raw: String?, customerId: String?, sn: String?): ChannelSettleCardBean? {
            if (raw.isNullOrBlank()) return null
            // Non-blank text that is not a JSON object makes this throw JSONException to the
            // caller.
            val json = JSONObject(raw)
            val list = json.optJSONArray("channelSettleCardList")
            // Example: {"channelSettleCardList":[{"cardNo":"6222","bankName":"X"}]} with sn "A1"
            // gives channelId null and sn "A1", because optString returns "" for a missing key. An
            // empty array also returns null here.
            if (list == null || list.length() == 0) return null
            return ChannelSettleCardBean(
                list.toString(),
                json.optString("channelId").ifEmpty { null },
                json.optString("sn").ifEmpty { sn },
                customerId
            )
        }
    }
}
