/*
 * Shows the 磁条卡认证 layout under its title bar. It uses the generic CommonViewModel, calls none of
 * its requests and has no actions of its own.
 */
package com.priribex.client.ui.activity.magnetic

import com.priribex.baselib.base.BaseActivity
import com.priribex.client.R
import com.priribex.client.base.CommonViewModel
import com.priribex.client.databinding.ActivityMagneticListBinding

/**
 * 磁条卡认证: opened from the home or mine page; the first commit names no content for it, so it shows its
 * own layout under its title.
 */
class MagneticListActivity : BaseActivity<CommonViewModel, ActivityMagneticListBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_magnetic_list

    override fun init() {
        mBinding.titleView.init(this, "磁条卡认证")
    }
}
