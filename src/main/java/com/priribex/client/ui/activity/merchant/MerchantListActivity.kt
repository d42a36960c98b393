/*
 * Shows MerchantListViewModel's shop list with an empty hint, and opens SettlementCardActivity
 * from its button. init fetches once and onResume fetches only on later resumes, so the first
 * display does not request twice.
 */
package com.priribex.client.ui.activity.merchant

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.priribex.baselib.base.BaseActivity
import com.priribex.baselib.utils.clickDelay
import com.priribex.baselib.utils.hasNull
import com.priribex.client.R
import com.priribex.client.adapter.MerchantListAdapter
import com.priribex.client.databinding.ActivityMerchantListBinding
import com.priribex.client.ui.activity.settlement.SettlementCardActivity

/**
 * The merchant's shops (title from the "title" extra, the shop name on the home page, else
 * 商户列表), with 修改结算卡, the way into SettlementCardActivity. The list is read again when the
 * screen comes back.
 */
class MerchantListActivity : BaseActivity<MerchantListViewModel, ActivityMerchantListBinding>() {

    private val adapter by lazy { MerchantListAdapter() }
    /**
     * False until the first onResume, whose fetch init has already covered.
     */
    private var isRestart = false

    override fun getLayoutId(): Int = R.layout.activity_merchant_list

    override fun getReplaceView(): View = mBinding.recyclerView

    override fun init() {
        val title = intent.getStringExtra("title")
        // When hasNull is true for the extra, the fixed title is used; otherwise the extra itself
        // is.
        mBinding.titleView.init(this, if (title.hasNull()) "商户列表" else title!!)
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.adapter = adapter

        mViewModel.merchantListData.observe(this) {
            // The list is copied into a mutable list for the adapter, and the empty hint follows
            // the size of each answer.
            adapter.setNewData(it.toMutableList())
            mBinding.tvEmpty.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
        }

        mBinding.btnSettlementCard.clickDelay {
            startActivity(Intent(this, SettlementCardActivity::class.java))
        }

        mViewModel.getMerchantList()
    }

    override fun onResume() {
        super.onResume()
        if (isRestart) mViewModel.getMerchantList()
        isRestart = true
    }
}
