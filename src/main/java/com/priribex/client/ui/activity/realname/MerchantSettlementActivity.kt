/*
 * Holds the state the two real-name fragments share, since both reach it through the activity, and
 * switches between them. init closes the screen on the real_over_5_event_bus event, sets up the
 * tab clicks and shows 小微商户 first. The fragments can lock switching with enabledSwitch or jump to
 * 企业商户 with switchEnterprise.
 */
package com.priribex.client.ui.activity.realname

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.jeremyliao.liveeventbus.LiveEventBus
import com.priribex.baselib.base.BaseActivity
import com.priribex.client.R
import com.priribex.client.base.CommonViewModel
import com.priribex.client.bean.CertificationBean
import com.priribex.client.databinding.ActivityMerchantSettlementBinding
import com.priribex.client.ui.activity.realname.enterprise.EnterpriseFragment
import com.priribex.client.ui.activity.realname.small.SmallMicroFragment
import com.priribex.client.ui.activity.showTab

/**
 * Real-name entry: hosts SmallMicroFragment (小微商户) and EnterpriseFragment (企业商户) in two tabs.
 * Reads the extras channelId and sn; the fragments read and write the members below.
 */
class MerchantSettlementActivity :
    BaseActivity<CommonViewModel, ActivityMerchantSettlementBinding>() {

    companion object {
        const val TAB_SMALL_MICRO = 0
        const val TAB_ENTERPRISE = 1
    }

    /**
     * Both extras are read on first use and may be null.
     */
    val channelId: String? by lazy { intent.getStringExtra("channelId") }
    val sn: String? by lazy { intent.getStringExtra("sn") }

    /** The state of the earlier submission as restored by a fragment ("1" when editable). */
    var mRealState: String? = null

    /** Set by SmallMicroFragment once its form is complete; EnterpriseFragment reads isOver5(). */
    var over5 = false

    fun isOver5() = over5

    /** The submission kept by SmallMicroFragment, read back by EnterpriseFragment. */
    var mCertificationBean: CertificationBean? = null

    /** The tab now shown. */
    var currentTab = -1
        /**
         * currentTab is -1 until init's first showTab, so the equality check never skips that
         * first call.
         */
        private set

    /**
     * Guards only the click listeners; init and switchEnterprise still change tabs while it is
     * false.
     */
    private var switchEnabled = true

    private val tabViews: List<TextView> by lazy {
        listOf(mBinding.tvSmallMicro, mBinding.tvEnterprise)
    }

    override fun getLayoutId(): Int = R.layout.activity_merchant_settlement

    override fun init() {
        mBinding.titleView.init(this, "实名认证")
        // The device step found the merchant cannot go on (ISOVER5 "1"); real-name ends here too.
        LiveEventBus.get<String>("real_over_5_event_bus").observe(this) {
            finish()
        }
        tabViews.forEachIndexed { index, textView ->
            textView.setOnClickListener {
                // A click on the tab already shown does nothing, because showTab returns early.
                if (switchEnabled) showTab(index)
            }
        }
        showTab(TAB_SMALL_MICRO)
    }

    /** Lets the user switch between the two tabs, or holds the tab shown now. */
    fun enabledSwitch(enabled: Boolean) {
        switchEnabled = enabled
        // The tab views are also disabled, so they look inactive as well as ignoring clicks.
        tabViews.forEach { it.isEnabled = enabled }
    }

    /** Shows the 企业商户 tab (an earlier submission was an enterprise one). */
    fun switchEnterprise() {
        showTab(TAB_ENTERPRISE)
    }

    private fun createTab(index: Int): Fragment =
        if (index == TAB_ENTERPRISE) EnterpriseFragment() else SmallMicroFragment()

    /** Each tab's fragment is made when first shown; the other one is hidden. */
    private fun showTab(index: Int) {
        if (index == currentTab) return
        // This calls the top-level showTab with the "settlement_tab_" prefix, not this method
        // again, because the argument list differs.
        showTab(index, "settlement_tab_", tabViews, create = ::createTab)
        currentTab = index
    }
}
