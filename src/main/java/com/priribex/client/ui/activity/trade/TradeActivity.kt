/*
 * Shows the bill screen: the layout's own views under the "账单" title, with no data loaded or
 * requested by this code.
 */
package com.priribex.client.ui.activity.trade

import com.priribex.baselib.base.BaseActivity
import com.priribex.client.R
import com.priribex.client.base.CommonViewModel
import com.priribex.client.databinding.ActivityTradeBinding

/**
 * 账单: opened from the home or mine page; the first commit names no content for it, so it shows its
 * own layout under its title.
 */
class TradeActivity : BaseActivity<CommonViewModel, ActivityTradeBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_trade

    override fun init() {
        mBinding.titleView.init(this, "账单")
    }
}
