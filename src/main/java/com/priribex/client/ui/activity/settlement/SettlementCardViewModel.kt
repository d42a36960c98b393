/*
 * Changes the settlement card using the address of a card photo uploaded earlier through
 * uploadImageData. modifyBankCard looks up that address and sends it with the card details. On
 * success it parses the answer's result XML into a DataBean for modifyBankCardLiveData.
 */
package com.priribex.client.ui.activity.settlement

import com.priribex.baselib.base.entity.SingleLiveEvent
import com.priribex.baselib.base.view.RequestDisplay
import com.priribex.baselib.utils.XmlHelper
import com.priribex.client.base.CommonViewModel
import com.priribex.client.bean.DataBean

class SettlementCardViewModel : CommonViewModel() {

    /** DATA "1": the change waits for review; "0": the card is changed. */
    val modifyBankCardLiveData = SingleLiveEvent<DataBean>()

    /**
     * Changes the settlement card. The card photo at filePath must have been uploaded first: its
     * server address (from uploadImageData) is sent as BANKCARDFRONT.
     */
    fun modifyBankCard(
        bankName: String,
        cardNo: String,
        bankNo: String,
        phone: String,
        bankCod: String?,
        filePath: String
    ) {
        // The last upload counts only when its filePath equals this one. If a newer photo was
        // picked but its upload hasn't posted, BANKCARDFRONT is sent as null.
        val bankCardFront = uploadImageData.value?.takeIf { it.filePath == filePath }?.fileUrl
        // A success answer without a result posts nothing on modifyBankCardLiveData.
        launchOnResultXml(
            block = { mService.modifyBankCard(it).string() },
            success = {
                it.result?.let { result ->
                    modifyBankCardLiveData.value =
                        XmlHelper.getInstance().getObject(DataBean::class.java, result)
                }
            },
            params = linkedMapOf(
                "BANKNAME" to bankName,
                "BANKCARD" to cardNo,
                "BANKNO" to bankNo,
                "PHONE" to phone,
                "BANKCOD" to bankCod,
                "BANKCARDFRONT" to bankCardFront
            ),
            url = "Mpay_mng/modifyBankCard.tranm",
            requestDisplay = RequestDisplay.DIALOG
        )
    }
}
