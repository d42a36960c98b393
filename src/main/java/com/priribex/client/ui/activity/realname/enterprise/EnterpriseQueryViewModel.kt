/*
 * Sends the keyword as KEYWORD to the enterprise query through loadList, shows the request as a
 * dialog, and publishes the resulting EnterpriseBean list on enterpriseListData.
 */
package com.priribex.client.ui.activity.realname.enterprise

import com.priribex.baselib.base.entity.SingleLiveEvent
import com.priribex.baselib.base.view.RequestDisplay
import com.priribex.client.base.CommonViewModel
import com.priribex.client.bean.EnterpriseBean

class EnterpriseQueryViewModel : CommonViewModel() {

    val enterpriseListData = SingleLiveEvent<List<EnterpriseBean>>()

    fun queryEnterprise(keyword: String) {
        loadList(
            EnterpriseBean::class.java, "Mpay_mng/queryEnterprise.tranm",
            params = linkedMapOf("KEYWORD" to keyword),
            display = RequestDisplay.DIALOG,
            block = { mService.queryEnterprise(it).string() }
        ) { enterpriseListData.value = it }
    }
}
