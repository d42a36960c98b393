package com.priribex.client.ui.activity.realname.enterprise

import com.priribex.baselib.base.entity.SingleLiveEvent
import com.priribex.baselib.base.view.RequestDisplay
import com.priribex.baselib.utils.XmlHelper
import com.priribex.client.base.CommonViewModel
import com.priribex.client.bean.EnterpriseBean

class EnterpriseQueryViewModel : CommonViewModel() {

    val enterpriseListData = SingleLiveEvent<List<EnterpriseBean>>()

    fun queryEnterprise(keyword: String) {
        launchOnResultXml(
            block = { mService.queryEnterprise(it).string() },
            success = {
                it.result?.let { result ->
                    enterpriseListData.value =
                        XmlHelper.getInstance().getList(EnterpriseBean::class.java, result, "TRANDETAIL")
                }
            },
            params = linkedMapOf("KEYWORD" to keyword),
            url = "Mpay_mng/queryEnterprise.tranm",
            requestDisplay = RequestDisplay.DIALOG
        )
    }
}
