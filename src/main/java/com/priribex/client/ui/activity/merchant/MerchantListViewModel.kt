/*
 * Asks for the merchant's shops through the shared loadList helper and publishes each list on
 * merchantListData, a SingleLiveEvent observed by MerchantListActivity.
 */
package com.priribex.client.ui.activity.merchant

import com.priribex.baselib.base.entity.SingleLiveEvent
import com.priribex.client.base.CommonViewModel
import com.priribex.client.bean.MerchantBean

class MerchantListViewModel : CommonViewModel() {

    val merchantListData = SingleLiveEvent<List<MerchantBean>>()

    fun getMerchantList() {
        loadList(MerchantBean::class.java, "Mpay_mng/getMerchantList.tranm", block = { mService.getMerchantList(it).string() }) {
            merchantListData.value = it
        }
    }
}
