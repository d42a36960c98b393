/*
 * Keeps the supplement list in step with the server. Each request delivers a fresh list on
 * supplementListData, and the observer merges it into items, which keeps the order in which
 * entries first arrived. The adapter then gets a copy. Requests run once in init and again
 * whenever a "real_name_status" event arrives.
 */
package com.priribex.client.ui.activity.realname.perfect

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.priribex.baselib.base.BaseActivity
import com.priribex.client.R
import com.priribex.client.adapter.SupplementListAdapter
import com.priribex.client.bean.SupplementBean
import com.priribex.client.databinding.ActivitySupplementListBinding

/**
 * 资质补充: the items the server still wants supplemented. Tapping one opens
 * QualificationSupplementActivity with its sections (status = the item's reportState, a comma
 * list of "1".."6"), CUSTOMERID and channelId. When that screen reports a submission
 * ("real_name_status") the list is asked again and merged by SupplementBean's equality: items the
 * server no longer lists (the submitted one) are removed, new ones are added.
 */
class SupplementListActivity : BaseActivity<SupplementListViewModel, ActivitySupplementListBinding>() {

    private val adapter by lazy { SupplementListAdapter() }

    /** The items shown, in the order they first came. */
    private val items = SupplementBean()

    override fun getLayoutId(): Int = R.layout.activity_supplement_list

    override fun getReplaceView(): View = mBinding.recyclerView

    override fun init() {
        mBinding.titleView.init(this, "资质补充")
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.adapter = adapter
        // getOrNull ignores a position past the current data. A null reportState is sent as "", so
        // the next screen always gets a string.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.data.getOrNull(position) ?: return@setOnItemClickListener
            startActivity(
                Intent(this, QualificationSupplementActivity::class.java)
                    .putExtra("status", item.reportState ?: "")
                    .putExtra("CUSTOMERID", item.customerId)
                    .putExtra("channelId", item.channelId)
            )
        }

        // Removal runs first, then addition, so kept entries hold their places and new ones go to
        // the end. For example, shown [A, B] with fresh [B, C] gives [B, C]. An entry whose fields
        // changed no longer equals the old one, so it is dropped and re-added at the end.
        mViewModel.supplementListData.observe(this) { fresh ->
            items.filter { !fresh.contains(it) }.forEach { items.remove(it) }
            fresh.filter { !items.contains(it) }.forEach { items.add(it) }
            // The adapter gets its own copy, so it never shares the list object with items.
            adapter.setNewData(ArrayList(items))
            mBinding.tvEmpty.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        }

        // The event's payload is ignored; any post triggers a reload.
        LiveEventBus.get<Any>("real_name_status").observe(this) {
            mViewModel.getSupplementList()
        }

        mViewModel.getSupplementList()
    }
}
