/*
 * Shows a fixed 商城 title in a layout backed by the shared CommonViewModel, and sets a white status
 * bar each time the tab resumes.
 */
package com.priribex.client.ui.fragment.shop

import android.os.Bundle
import com.priribex.baselib.base.BaseFragment
import com.priribex.client.R
import com.priribex.client.base.CommonViewModel
import com.priribex.client.databinding.FragmentShopBinding
import com.priribex.client.ui.activity.main.MainActivity

/**
 * The 商城 tab of MainActivity. Nothing in the app names its content, so it shows its title only.
 */
class ShopFragment : BaseFragment<CommonViewModel, FragmentShopBinding>() {

    override fun getLayoutId(): Int = R.layout.fragment_shop

    override fun init(savedInstanceState: Bundle?) {
        mBinding.tvTitle.text = "商城"
    }

    /**
     * Only acts when hosted by MainActivity; in any other activity the safe cast yields null and
     * the bar is left alone.
     */
    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.setImmersionBar(R.color.white, true)
    }

    companion object {
        @JvmStatic
        fun newInstance() = ShopFragment()
    }
}
