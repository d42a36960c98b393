/*
 * Two-level picker over one adapter: province decides the level, and provinceListData and
 * cityListData refill the list. A tap either requests a province's cities or posts the chosen city
 * and closes. pendingProvince carries the tapped province from the click to the city answer.
 */
package com.priribex.client.ui.activity.address

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.priribex.baselib.base.BaseActivity
import com.priribex.baselib.base.view.RequestDisplay
import com.priribex.baselib.bean.NewCityBean
import com.priribex.client.R
import com.priribex.client.adapter.CityListAdapter
import com.priribex.client.base.MerchantFormViewModel
import com.priribex.client.bean.CityBean
import com.priribex.client.databinding.ActivityAddressBinding

/**
 * 城市: the provinces from the server, then the cities of the tapped province. Tapping a city posts
 * it as "update_coordinate_success" (the home page shows it) and closes. Back from the cities
 * returns to the provinces.
 */
class AddressActivity : BaseActivity<MerchantFormViewModel, ActivityAddressBinding>() {

    private val adapter by lazy { CityListAdapter() }
    /**
     * The provinces are kept so that back can show them again without a new request.
     */
    private var provinces: List<NewCityBean> = emptyList()

    /** The province whose cities are listed; null while the provinces are listed. */
    private var province: NewCityBean? = null

    /** The province tapped last, whose cities are being asked for. */
    private var pendingProvince: NewCityBean? = null

    override fun getLayoutId(): Int = R.layout.activity_address

    /**
     * Pairs with the REPLACE display used for the first province request.
     */
    override fun getReplaceView(): View = mBinding.recyclerView

    override fun init() {
        mBinding.titleView.init(this, "城市")
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.adapter = adapter
        // Taps are read through getOrNull, so a tap on a position the data no longer has is
        // ignored.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.data.getOrNull(position) ?: return@setOnItemClickListener
            if (province == null) {
                pendingProvince = item
                mViewModel.getCityList(item.AREACOD, false, "", RequestDisplay.DIALOG)
            } else {
                LiveEventBus.get<CityBean>("update_coordinate_success").post(CityBean(item.AREANAM))
                finish()
            }
        }

        mViewModel.provinceListData.observe(this) {
            provinces = it
            showProvinces()
        }
        mViewModel.cityListData.observe(this) {
            // City answers that arrive before any province was tapped are dropped.
            val current = pendingProvince ?: return@observe
            province = current
            mBinding.tvLevel.text = current.AREANAM ?: ""
            show(it)
        }

        mViewModel.getProvinceList(false, "", RequestDisplay.REPLACE)
    }

    private fun showProvinces() {
        province = null
        mBinding.tvLevel.text = "选择省份"
        show(provinces)
    }

    private fun show(list: List<NewCityBean>) {
        adapter.setNewData(list.toMutableList())
        // An empty answer shows tvEmpty instead of a blank list.
        mBinding.tvEmpty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // No request is repeated here, because showProvinces reuses the stored list.
        if (province != null) showProvinces() else super.onBackPressed()
    }
}
