/*
 * Shows the activity_about_us layout with the title bar set to 关于我们; it makes no view-model
 * requests and holds no state.
 */
package com.priribex.client.ui.activity.about

import com.priribex.baselib.base.BaseActivity
import com.priribex.client.R
import com.priribex.client.base.CommonViewModel
import com.priribex.client.databinding.ActivityAboutUsBinding

/**
 * 关于我们: opened from the home or mine page; the first commit names no content for it, so it shows its
 * own layout under its title.
 */
class AboutUsActivity : BaseActivity<CommonViewModel, ActivityAboutUsBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_about_us

    override fun init() {
        mBinding.titleView.init(this, "关于我们")
    }
}
