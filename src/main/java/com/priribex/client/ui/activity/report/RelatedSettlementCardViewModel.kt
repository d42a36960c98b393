/*
 * Sends the request that relates a settlement card and posts true on relateSettleCardData when the
 * answer succeeds.
 */
package com.priribex.client.ui.activity.report

import com.priribex.baselib.base.entity.SingleLiveEvent
import com.priribex.baselib.base.view.RequestDisplay
import com.priribex.client.base.CommonViewModel

class RelatedSettlementCardViewModel : CommonViewModel() {

    val relateSettleCardData = SingleLiveEvent<Boolean>()

    /** Relates the settlement card [cardNo] to the merchant's channel; any success answer counts. */
    fun relateSettleCard(customerId: String?, sn: String?, cardNo: String) {
        // CUSTOMERID and SN may be null when neither the intent nor the bean carries them. CARDNO
        // is always the chosen card's number, and the map keeps insertion order.
        launchOnResultXml(
            block = { mService.relateSettleCard(it).string() },
            success = { relateSettleCardData.value = true },
            params = linkedMapOf("CUSTOMERID" to customerId, "SN" to sn, "CARDNO" to cardNo),
            url = "Mpay_mng/relateSettleCard.tranm",
            requestDisplay = RequestDisplay.DIALOG
        )
    }
}
