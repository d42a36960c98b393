/*
 * Shows the store list screen: the layout's own views under the "门店列表" title, with no data loaded
 * or requested by this code.
 */
package com.priribex.client.ui.activity.store

import com.priribex.baselib.base.BaseActivity
import com.priribex.client.R
import com.priribex.client.base.CommonViewModel
import com.priribex.client.databinding.ActivityStoreListBinding

/**
 * 门店列表: opened from the home or mine page; the first commit names no content for it, so it shows its
 * own layout under its title.
 */
class StoreListActivity : BaseActivity<CommonViewModel, ActivityStoreListBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_store_list

    override fun init() {
        mBinding.titleView.init(this, "门店列表")
    }
}
