/*
 * Loads the supplement list. loadList parses the answer as SupplementBean.ItemBean entries, and
 * each answer is wrapped in a new SupplementBean posted on supplementListData.
 */
package com.priribex.client.ui.activity.realname.perfect

import com.priribex.baselib.base.entity.SingleLiveEvent
import com.priribex.client.base.CommonViewModel
import com.priribex.client.bean.SupplementBean

class SupplementListViewModel : CommonViewModel() {

    val supplementListData = SingleLiveEvent<SupplementBean>()

    fun getSupplementList() {
        loadList(
            SupplementBean.ItemBean::class.java, "Mpay_mng/getSupplementList.tranm",
            block = { mService.getSupplementList(it).string() }
        ) { supplementListData.value = SupplementBean().apply { addAll(it) } }
    }
}
