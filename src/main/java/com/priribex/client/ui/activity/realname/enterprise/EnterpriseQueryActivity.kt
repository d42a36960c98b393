/*
 * Shows EnterpriseQueryViewModel's results in a list and hands the tapped EnterpriseBean back to
 * the caller through setResult. A search runs from btnSearch, and once from init when key_name is
 * present.
 */
package com.priribex.client.ui.activity.realname.enterprise

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.priribex.baselib.base.BaseActivity
import com.priribex.baselib.utils.clickDelay
import com.priribex.baselib.utils.hasNull
import com.priribex.baselib.utils.toast
import com.priribex.client.R
import com.priribex.client.adapter.EnterpriseQueryAdapter
import com.priribex.client.databinding.ActivityEnterpriseQueryBinding

/**
 * Finds the enterprise behind a business licence: the keyword starts as the "key_name" extra (the
 * legal person's name) and can be changed; tapping a result returns it as "key_data".
 */
class EnterpriseQueryActivity : BaseActivity<EnterpriseQueryViewModel, ActivityEnterpriseQueryBinding>() {

    private val adapter by lazy { EnterpriseQueryAdapter() }

    override fun getLayoutId(): Int = R.layout.activity_enterprise_query

    override fun init() {
        mBinding.titleView.init(this, "企业查询")
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val bean = adapter.data.getOrNull(position) ?: return@setOnItemClickListener
            // Finishing at once returns this single result; backing out instead leaves the caller
            // with RESULT_CANCELED.
            setResult(Activity.RESULT_OK, Intent().putExtra("key_data", bean))
            finish()
        }

        mViewModel.enterpriseListData.observe(this) {
            adapter.setNewData(it.toMutableList())
            mBinding.tvEmpty.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
        }

        mBinding.btnSearch.clickDelay { search() }

        val name = intent.getStringExtra("key_name")
        // The prefilled search runs only when hasNull is false for the extra; otherwise the field
        // starts empty and waits for btnSearch.
        if (!name.hasNull()) {
            mBinding.etKeyword.setText(name)
            search()
        }
    }

    private fun search() {
        // A keyword of only spaces trims to empty and is refused with a toast, so no request goes
        // out.
        val keyword = mBinding.etKeyword.text?.toString()?.trim() ?: ""
        if (keyword.isEmpty()) {
            toast("请输入查询关键字")
            return
        }
        mViewModel.queryEnterprise(keyword)
    }
}
