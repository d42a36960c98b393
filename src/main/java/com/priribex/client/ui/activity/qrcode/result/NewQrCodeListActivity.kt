/*
 * Shows the 分店码 layout under its title bar. It uses the generic CommonViewModel, calls none of its
 * requests and has no actions of its own.
 */
package com.priribex.client.ui.activity.qrcode.result

import com.priribex.baselib.base.BaseActivity
import com.priribex.client.R
import com.priribex.client.base.CommonViewModel
import com.priribex.client.databinding.ActivityNewQrCodeBinding

/**
 * 分店码: opened from the home or mine page; the first commit names no content for it, so it shows its
 * own layout under its title.
 */
class NewQrCodeListActivity : BaseActivity<CommonViewModel, ActivityNewQrCodeBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_new_qr_code

    override fun init() {
        mBinding.titleView.init(this, "分店码")
    }
}
