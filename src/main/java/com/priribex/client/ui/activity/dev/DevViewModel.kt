/*
 * Fetches the terminal list through the shared loadList helper and publishes it on devListData,
 * keeping the answer's CUSTOMERID for DevActivity's bind button.
 */
package com.priribex.client.ui.activity.dev

import com.priribex.baselib.base.entity.SingleLiveEvent
import com.priribex.baselib.utils.XmlHelper
import com.priribex.client.base.CommonViewModel
import com.priribex.client.bean.DevBean

class DevViewModel : CommonViewModel() {

    /** The merchant's customer id from the last answer (the root's CUSTOMERID). */
    var customerId: String? = null
        private set

    val devListData = SingleLiveEvent<List<DevBean>>()

    fun getDevList() {
        loadList(DevBean::class.java, "Mpay_mng/getDevList.tranm", block = { mService.getDevList(it).string() }) {
            // This is set before devListData, so an observer reacting to the list already sees the
            // matching id.
            customerId = XmlHelper.getInstance().getValue(this, "CUSTOMERID")
            devListData.value = it
        }
    }
}
