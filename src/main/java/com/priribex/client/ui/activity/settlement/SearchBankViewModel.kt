/*
 * Runs the branch search and posts the parsed BankSearchBean list on bankListData.
 */
package com.priribex.client.ui.activity.settlement

import com.priribex.baselib.base.entity.SingleLiveEvent
import com.priribex.baselib.base.view.RequestDisplay
import com.priribex.client.base.CommonViewModel
import com.priribex.client.bean.BankSearchBean

class SearchBankViewModel : CommonViewModel() {

    val bankListData = SingleLiveEvent<List<BankSearchBean>>()

    /** The branches of the bank bankCod whose names contain keyword (all of them for ""). */
    fun searchBank(bankCod: String?, keyword: String) {
        // The params keep BANKCOD before KEYWORD; bankCod may be null when the extra was missing.
        loadList(
            BankSearchBean::class.java, "Mpay_mng/searchBank.tranm",
            params = linkedMapOf("BANKCOD" to bankCod, "KEYWORD" to keyword),
            display = RequestDisplay.DIALOG,
            block = { mService.searchBank(it).string() }
        ) { bankListData.value = it }
    }
}
