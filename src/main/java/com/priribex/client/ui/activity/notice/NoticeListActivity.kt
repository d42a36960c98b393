/*
 * Shows the 公告 layout under its title bar. It uses the generic CommonViewModel, calls none of its
 * requests and has no actions of its own.
 */
package com.priribex.client.ui.activity.notice

import com.priribex.baselib.base.BaseActivity
import com.priribex.client.R
import com.priribex.client.base.CommonViewModel
import com.priribex.client.databinding.ActivityNoticeListBinding

/**
 * 公告: opened from the home or mine page; the first commit names no content for it, so it shows its
 * own layout under its title.
 */
class NoticeListActivity : BaseActivity<CommonViewModel, ActivityNoticeListBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_notice_list

    override fun init() {
        mBinding.titleView.init(this, "公告")
    }
}
