package com.priribex.client.ui.activity.merchant

import com.priribex.baselib.base.entity.SingleLiveEvent
import com.priribex.baselib.utils.XmlHelper
import com.priribex.client.base.CommonViewModel
import com.priribex.client.bean.MerchantBean

class MerchantListViewModel : CommonViewModel() {

    val merchantListData = SingleLiveEvent<List<MerchantBean>>()

    fun getMerchantList() {
        launchOnResultXml(
            block = { mService.getMerchantList(it).string() },
            success = {
                it.result?.let { result ->
                    merchantListData.value =
                        XmlHelper.getInstance().getList(MerchantBean::class.java, result, "TRANDETAIL")
                }
            },
            url = "Mpay_mng/getMerchantList.tranm",
            retry = { getMerchantList() }
        )
    }
}
