/*
 * Lets the merchant pick one card from the channel's list and relate it on the server. The list
 * comes inside the serialized ChannelSettleCardBean extra and is parsed by the adapter's
 * parseCards. The adapter holds the selection. Confirm sends customerId, the bean's sn and the
 * chosen card number, and the screen closes with RESULT_OK only when relateSettleCardData posts.
 */
package com.priribex.client.ui.activity.report

import androidx.recyclerview.widget.LinearLayoutManager
import com.priribex.baselib.base.BaseActivity
import com.priribex.baselib.utils.clickDelay
import com.priribex.baselib.utils.toast
import com.priribex.client.R
import com.priribex.client.bean.ChannelSettleCardBean
import com.priribex.client.databinding.ActivityRelatedSettlementCardBinding

/**
 * Relates a settlement card to the channel: lists the cards of key_data (the channel's card list)
 * and "确定关联" relates the chosen one on the server, then closes with RESULT_OK. key_type (2 from
 * every caller) and key_customer_id come with it.
 */
class RelatedSettlementCardActivity :
    BaseActivity<RelatedSettlementCardViewModel, ActivityRelatedSettlementCardBinding>() {

    /**
     * The String-only getSerializableExtra is deprecated, hence the suppression. A missing or
     * differently typed extra gives null, and the card list is then empty.
     */
    private val cardBean: ChannelSettleCardBean? by lazy {
        @Suppress("DEPRECATION")
        intent.getSerializableExtra("key_data") as? ChannelSettleCardBean
    }
    /** key_customer_id when sent (BindDeviceActivity sends none), else the bean's. */
    private val customerId: String? by lazy {
        intent.getStringExtra("key_customer_id") ?: cardBean?.customerId
    }

    val adapter by lazy { RelatedSettlementCardAdapter() }

    override fun getLayoutId(): Int = R.layout.activity_related_settlement_card

    override fun init() {
        mBinding.titleView.init(this, "关联结算卡")
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.adapter = adapter
        // A tap only moves the selection; nothing is sent until confirm.
        adapter.setOnItemClickListener { _, _, position -> adapter.select(position) }
        val cards = RelatedSettlementCardAdapter.parseCards(cardBean?.channelSettleCardList)
        adapter.setList(cards)
        // A single card is selected up front, so confirm works at once.
        if (cards.size == 1) adapter.select(0)
        // tvEmpty always shows a hint: either that no card is available or that one must be
        // chosen.
        mBinding.tvEmpty.text = if (cards.isEmpty()) "暂无可关联的结算卡" else "请选择要关联的结算卡"

        mViewModel.relateSettleCardData.observe(this) {
            setResult(RESULT_OK)
            finish()
        }
        mBinding.btnConfirm.clickDelay {
            val card = adapter.selectedCard
            // With nothing selected, for example an empty list, confirm only toasts.
            if (card == null) {
                toast("请选择结算卡")
                return@clickDelay
            }
            mViewModel.relateSettleCard(customerId, cardBean?.sn, card.cardNo)
        }
    }
}
