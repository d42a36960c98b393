/*
 * Sends the signing request for BFSignActivity and posts true on bfSignData when the answer
 * succeeds.
 */
package com.priribex.client.ui.activity.realname.sign

import com.priribex.baselib.base.entity.SingleLiveEvent
import com.priribex.baselib.base.view.RequestDisplay
import com.priribex.client.base.CommonViewModel

class BFSignViewModel : CommonViewModel() {

    val bfSignData = SingleLiveEvent<Boolean>()

    /** Signs the channel's agreements for the terminal [sn]; any success answer counts. */
    fun bfSign(sn: String?, channelId: String?, phone: String?) {
        // linkedMapOf keeps SN, CHANNELID and PHONE in that order. Any of them may be null when
        // the activity's extra was missing.
        launchOnResultXml(
            block = { mService.bfSign(it).string() },
            success = { bfSignData.value = true },
            params = linkedMapOf("SN" to sn, "CHANNELID" to channelId, "PHONE" to phone),
            url = "Mpay_mng/bfSign.tranm",
            requestDisplay = RequestDisplay.DIALOG
        )
    }
}
