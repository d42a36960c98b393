/*
 * Searches the branches of one bank and returns the pick through LiveEventBus instead of an
 * activity result. bankCod from the intent and the trimmed keyword go to searchBank, and each
 * answer replaces the list. The first search runs in init with whatever the keyword field holds.
 */
package com.priribex.client.ui.activity.settlement

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.priribex.baselib.base.BaseActivity
import com.priribex.baselib.utils.clickDelay
import com.priribex.client.R
import com.priribex.client.adapter.BankSearchAdapter
import com.priribex.client.bean.BankSearchBean
import com.priribex.client.databinding.ActivityBankSearchBinding

/**
 * Picks the branch (联行号) of the bank BANKCOD: the branches whose names contain the keyword are
 * listed; tapping one posts it as "select_bank" and closes.
 */
class SearchBankActivity : BaseActivity<SearchBankViewModel, ActivityBankSearchBinding>() {

    private val adapter by lazy { BankSearchAdapter() }
    private val bankCod: String? by lazy { intent.getStringExtra("BANKCOD") }

    override fun getLayoutId(): Int = R.layout.activity_bank_search

    override fun init() {
        mBinding.titleView.init(this, "选择开户支行")
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val bean = adapter.data.getOrNull(position) ?: return@setOnItemClickListener
            // Posted before finish; whichever screen wants the branch must observe "select_bank".
            LiveEventBus.get<BankSearchBean>("select_bank").post(bean)
            finish()
        }

        mViewModel.bankListData.observe(this) {
            adapter.setNewData(it.toMutableList())
            mBinding.tvEmpty.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
        }

        mBinding.btnSearch.clickDelay { search() }

        search()
    }

    private fun search() {
        // Null text becomes "", and the keyword is trimmed, so " 中山路 " is sent as "中山路".
        mViewModel.searchBank(bankCod, mBinding.etKeyword.text?.toString()?.trim() ?: "")
    }
}
