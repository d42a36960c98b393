package com.priribex.client.ui.activity.realname.perfect

import com.priribex.baselib.base.entity.SingleLiveEvent
import com.priribex.baselib.utils.XmlHelper
import com.priribex.client.base.CommonViewModel
import com.priribex.client.bean.SupplementBean

class SupplementListViewModel : CommonViewModel() {

    val supplementListData = SingleLiveEvent<SupplementBean>()

    fun getSupplementList() {
        launchOnResultXml(
            block = { mService.getSupplementList(it).string() },
            success = {
                it.result?.let { result ->
                    supplementListData.value = SupplementBean().apply {
                        addAll(XmlHelper.getInstance().getList(SupplementBean.ItemBean::class.java, result, "TRANDETAIL"))
                    }
                }
            },
            url = "Mpay_mng/getSupplementList.tranm",
            retry = { getSupplementList() }
        )
    }
}
