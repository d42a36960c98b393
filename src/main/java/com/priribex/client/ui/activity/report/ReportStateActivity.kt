/*
 * Lists the merchant's report entries and opens the submission for the one tapped. Each answer on
 * reportStateData replaces the whole list. Entries load in init and again on every later return to
 * the screen, so changes made in MerchantSettlementActivity show up.
 */
package com.priribex.client.ui.activity.report

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.priribex.baselib.base.BaseActivity
import com.priribex.client.R
import com.priribex.client.adapter.ReportStateAdapter
import com.priribex.client.databinding.ActivityReportStateBinding
import com.priribex.client.ui.activity.realname.MerchantSettlementActivity

/**
 * 报备进度: the merchant's report entries (channel, terminal, state). Tapping one opens the
 * real-name submission for that channel and terminal (MerchantSettlementActivity with channelId
 * and sn). The list is read again when the screen comes back.
 */
class ReportStateActivity : BaseActivity<ReportStateViewModel, ActivityReportStateBinding>() {

    private val adapter by lazy { ReportStateAdapter() }
    /**
     * Stays false until the first onResume has passed.
     */
    private var isRestart = false

    override fun getLayoutId(): Int = R.layout.activity_report_state

    override fun getReplaceView(): View = mBinding.recyclerView

    override fun init() {
        mBinding.titleView.init(this, "报备进度")
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.data.getOrNull(position) ?: return@setOnItemClickListener
            startActivity(
                Intent(this, MerchantSettlementActivity::class.java)
                    .putExtra("channelId", item.channelId)
                    .putExtra("sn", item.sn)
            )
        }

        mViewModel.reportStateData.observe(this) {
            // The adapter gets a mutable copy of the posted list.
            adapter.setNewData(it.toMutableList())
            // The empty text shows only when there are no entries.
            mBinding.tvEmpty.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
        }

        mViewModel.getReportState()
    }

    override fun onResume() {
        super.onResume()
        // The first onResume follows init, which has already requested the list, so it is skipped
        // there to avoid a second request. Later resumes, for example coming back from
        // MerchantSettlementActivity, reload.
        if (isRestart) mViewModel.getReportState()
        isRestart = true
    }
}
