package com.priribex.client.ui.activity.settlement

import com.priribex.baselib.base.entity.SingleLiveEvent
import com.priribex.baselib.base.view.RequestDisplay
import com.priribex.baselib.utils.XmlHelper
import com.priribex.client.base.CommonViewModel
import com.priribex.client.bean.BankSearchBean

class SearchBankViewModel : CommonViewModel() {

    val bankListData = SingleLiveEvent<List<BankSearchBean>>()

    /** The branches of the bank bankCod whose names contain keyword (all of them for ""). */
    fun searchBank(bankCod: String?, keyword: String) {
        launchOnResultXml(
            block = { mService.searchBank(it).string() },
            success = {
                it.result?.let { result ->
                    bankListData.value =
                        XmlHelper.getInstance().getList(BankSearchBean::class.java, result, "TRANDETAIL")
                }
            },
            params = linkedMapOf("BANKCOD" to bankCod, "KEYWORD" to keyword),
            url = "Mpay_mng/searchBank.tranm",
            requestDisplay = RequestDisplay.DIALOG
        )
    }
}
