/*
 * Shows the wallet screen: the layout's own views under the "我的钱包" title, with no data loaded or
 * requested by this code.
 */
package com.priribex.client.ui.activity.withdraw

import com.priribex.baselib.base.BaseActivity
import com.priribex.client.R
import com.priribex.client.base.CommonViewModel
import com.priribex.client.databinding.ActivityMyWalletBinding

/**
 * 我的钱包: opened from the home or mine page; the first commit names no content for it, so it shows its
 * own layout under its title.
 */
class MyWalletActivity : BaseActivity<CommonViewModel, ActivityMyWalletBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_my_wallet

    override fun init() {
        mBinding.titleView.init(this, "我的钱包")
    }
}
