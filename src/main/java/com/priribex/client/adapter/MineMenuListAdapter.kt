/*
 * Binds AdvertisementBean rows and turns the base adapter's position-based click into a callback
 * that receives the bean itself. Only the row titled 到账方式 shows a value. That value is fetched
 * from the fragment on every bind, so the shown mode changes only when the rows are bound again.
 */
package com.priribex.client.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.priribex.client.R
import com.priribex.client.bean.AdvertisementBean
import com.priribex.client.ui.fragment.mine.MineFragment

/**
 * The mine page's menu rows: the title, and for 到账方式 the current receipt mode, which the
 * adapter reads from the MineFragment that holds its list.
 */
class MineMenuListAdapter : BaseQuickAdapter<AdvertisementBean, BaseViewHolder>(R.layout.adapter_mine_menu_item) {

    private var onItemClick: ((AdvertisementBean) -> Unit)? = null

    init {
        setOnItemClickListener { _, _, position ->
            data.getOrNull(position)?.let { onItemClick?.invoke(it) }
        }
    }

    fun setOnItemClick(block: (AdvertisementBean) -> Unit) {
        onItemClick = block
    }

    override fun convert(holder: BaseViewHolder, item: AdvertisementBean) {
        holder.setText(R.id.tvTitle, item.title ?: "")
        // The value is "" when no MineFragment is found or when the title is different.
        holder.setText(R.id.tvValue, if (item.title == RECEIPT_TITLE) mineFragment()?.getReceiptType() ?: "" else "")
    }

    /** The MineFragment whose view holds the list, else the one in the activity's fragments. */
    private fun mineFragment(): MineFragment? {
        val list = recyclerViewOrNull
        if (list != null) {
            try {
                // findFragment starts at the list's RecyclerView, and the loop climbs through
                // parent fragments. A MineFragment that places the list inside a child fragment is
                // therefore still found.
                var fragment: Fragment? = FragmentManager.findFragment(list)
                while (fragment != null && fragment !is MineFragment) fragment = fragment.parentFragment
                if (fragment is MineFragment) return fragment
            } catch (e: IllegalStateException) {
                // Not inside a fragment's view: look through the activity below.
            }
        }
        // Used when the list is not attached or has no MineFragment above it. It takes the first
        // MineFragment held directly by the activity's fragment manager; fragments nested inside
        // other fragments are not searched here.
        return (context as? FragmentActivity)?.supportFragmentManager?.fragments
            ?.filterIsInstance<MineFragment>()?.firstOrNull()
    }

    companion object {
        private const val RECEIPT_TITLE = "到账方式"
    }
}
