package com.priribex.client.ui.activity.realname

import com.priribex.baselib.base.BaseActivity
import com.priribex.client.R
import com.priribex.client.base.CommonViewModel
import com.priribex.client.databinding.ActivityRealNameResultBinding

/**
 * 实名认证结果: opened from the home or mine page; the first commit names no content for it, so it shows its
 * own layout under its title.
 */
class RealNameResultActivity : BaseActivity<CommonViewModel, ActivityRealNameResultBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_real_name_result

    override fun init() {
        mBinding.titleView.init(this, "实名认证结果")
    }
}
