/*
 * Shows the activity_collection layout under the title 扫码收款; it loads nothing and keeps no state,
 * so all content comes from the layout.
 */
package com.priribex.client.ui.activity.collection

import com.priribex.baselib.base.BaseActivity
import com.priribex.client.R
import com.priribex.client.base.CommonViewModel
import com.priribex.client.databinding.ActivityCollectionBinding

/**
 * 扫码收款: opened from the home or mine page; the first commit names no content for it, so it shows its
 * own layout under its title.
 */
class CollectionActivity : BaseActivity<CommonViewModel, ActivityCollectionBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_collection

    override fun init() {
        mBinding.titleView.init(this, "扫码收款")
    }
}
