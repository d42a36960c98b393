/*
 * Shows the merchant's terminal list from DevViewModel and opens the bind screen. init sets up the
 * list, the empty hint and the bind button, then asks for the list once. onResume asks again only
 * after its first run, so opening the screen does not fetch twice.
 */
package com.priribex.client.ui.activity.dev

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.priribex.baselib.base.BaseActivity
import com.priribex.baselib.utils.clickDelay
import com.priribex.baselib.utils.hasNull
import com.priribex.baselib.utils.toast
import com.priribex.client.R
import com.priribex.client.adapter.DevListAdapter
import com.priribex.client.databinding.ActivityDevBinding

/**
 * 我的终端: the merchant's terminals from the server, and the way to bind another one
 * (BindDevActivity with the merchant's CUSTOMERID). The list is read again when the screen comes
 * back, so a terminal bound meanwhile shows up.
 */
class DevActivity : BaseActivity<DevViewModel, ActivityDevBinding>() {

    private val adapter by lazy { DevListAdapter() }
    /**
     * False until the first onResume has run, so onResume does not repeat the fetch that init has
     * just started.
     */
    private var isRestart = false

    override fun getLayoutId(): Int = R.layout.activity_dev

    override fun getReplaceView(): View = mBinding.recyclerView

    override fun init() {
        mBinding.titleView.init(this, "我的终端")
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.adapter = adapter

        mViewModel.devListData.observe(this) {
            adapter.setNewData(it.toMutableList())
            mBinding.tvEmpty.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
        }

        mBinding.btnBind.clickDelay {
            val customerId = mViewModel.customerId
            // customerId is only filled in by a list answer, so until one arrives (or if the
            // answer had no CUSTOMERID) the list is asked for again instead of opening the bind
            // screen.
            if (customerId.hasNull()) {
                toast("未获取到商户信息")
                mViewModel.getDevList()
            } else {
                startActivity(Intent(this, BindDevActivity::class.java).putExtra("CUSTOMERID", customerId))
            }
        }

        mViewModel.getDevList()
    }

    override fun onResume() {
        super.onResume()
        if (isRestart) mViewModel.getDevList()
        isRestart = true
    }
}
