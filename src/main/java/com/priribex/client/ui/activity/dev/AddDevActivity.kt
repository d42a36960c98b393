/*
 * Hosts two tab fragments through the showTab extension and keeps what they share: the intent's
 * type, channel and terminal number, and the last AddMerchantBean a tab submitted. When both
 * extras are present, SN is used over sn. currentTab starts at -1, so the first showTab always
 * runs.
 */
package com.priribex.client.ui.activity.dev

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.priribex.baselib.base.BaseActivity
import com.priribex.client.R
import com.priribex.client.base.CommonViewModel
import com.priribex.client.bean.AddMerchantBean
import com.priribex.client.databinding.ActivityAddDevBinding
import com.priribex.client.ui.activity.dev.enterprise.EnterpriseShopFragment
import com.priribex.client.ui.activity.dev.small.SmallMicroShopFragment
import com.priribex.client.ui.activity.showTab

/**
 * Adds a store for a terminal: hosts SmallMicroShopFragment (小微商户) and EnterpriseShopFragment
 * (企业商户) in two tabs. Opened by BindDevActivity with TYPE, CUSTOMERID, channelId and the
 * terminal number under both "sn" and "SN".
 */
class AddDevActivity : BaseActivity<CommonViewModel, ActivityAddDevBinding>() {

    companion object {
        const val TAB_SMALL_MICRO = 0
        const val TAB_ENTERPRISE = 1
        /** TYPE value that opens the 企业商户 tab first; BindDevActivity sends 1 (小微商户). */
        const val TYPE_ENTERPRISE = 2
    }

    /**
     * Defaults to 1 when TYPE is missing; any value other than TYPE_ENTERPRISE opens the
     * small/micro tab.
     */
    val type: Int by lazy { intent.getIntExtra("TYPE", 1) }
    val channelId: String? by lazy { intent.getStringExtra("channelId") }

    /** The terminal number the fragments put in their terminal field. */
    val deviceSN: String? by lazy { intent.getStringExtra("SN") ?: intent.getStringExtra("sn") }

    private var mAddMerchantBean: AddMerchantBean? = null

    /**
     * The store last submitted by a tab (SmallMicroShopFragment sets it); EnterpriseShopFragment
     * reuses its customer id and photos.
     */
    val addMerchantBean: AddMerchantBean?
        get() = mAddMerchantBean

    fun setAddMerchantBean(bean: AddMerchantBean) {
        mAddMerchantBean = bean
    }

    /** The tab now shown. */
    var currentTab = -1
        private set

    /**
     * Lazy so that mBinding is read on first use in init, not at construction.
     */
    private val tabViews: List<TextView> by lazy {
        listOf(mBinding.tvSmallMicro, mBinding.tvEnterprise)
    }

    override fun getLayoutId(): Int = R.layout.activity_add_dev

    override fun init() {
        mBinding.titleView.init(this, "添加终端")
        // This one-argument call resolves to the private member, which skips re-showing the
        // current tab.
        tabViews.forEachIndexed { index, textView ->
            textView.setOnClickListener { showTab(index) }
        }
        showTab(if (type == TYPE_ENTERPRISE) TAB_ENTERPRISE else TAB_SMALL_MICRO)
    }

    private fun createTab(index: Int): Fragment =
        if (index == TAB_ENTERPRISE) EnterpriseShopFragment() else SmallMicroShopFragment()

    /**
     * Each tab's fragment is made when first shown, so the enterprise tab restores what the
     * small/micro tab submitted before it.
     */
    private fun showTab(index: Int) {
        if (index == currentTab) return
        // The member takes no such arguments, so this call reaches the FragmentActivity extension;
        // hidden tabs stay resumed because resumeShownOnly is left false.
        showTab(index, "add_dev_tab_", tabViews, create = ::createTab)
        // Updated after the switch, so the early return compares against the tab actually shown.
        currentTab = index
    }
}
