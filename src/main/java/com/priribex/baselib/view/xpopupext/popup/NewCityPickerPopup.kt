/*
 * Keeps three pairs of state, each a NewCityBean list and the OptionListView showing its AREANAM
 * values, with a null name shown as "". Data flows one way, province to city to area. Each tap
 * empties the columns below it before the caller's listener is asked for new data, so until the
 * answer arrives those columns show nothing rather than the children of the earlier pick. The
 * popup never loads data itself: setOptions1Data must be called before showing it, and the lower
 * columns stay empty until the caller answers through setOptions2Data and setOptions3Data.
 */
package com.priribex.baselib.view.xpopupext.popup

import android.content.Context
import android.widget.LinearLayout
import com.lxj.xpopup.core.BasePopupView
import com.priribex.baselib.bean.NewCityBean
import com.priribex.baselib.view.PopupKit

/**
 * A province / city / area picker in three columns. The caller fills the columns: picking a province clears
 * the city and area columns and asks listener 1 for its cities (setOptions2Data), picking a city clears the
 * area column and asks listener 2 for its areas (setOptions3Data). "确定" reports the three picked names
 * ("" for an empty column) and closes the popup.
 */
class NewCityPickerPopup(context: Context) : BasePopupView(context) {

    private var provinces: List<NewCityBean> = emptyList()
    private var cities: List<NewCityBean> = emptyList()
    private var areas: List<NewCityBean> = emptyList()

    private var optionItemListener1: ((index: Int, item: NewCityBean) -> Unit)? = null
    private var optionItemListener2: ((index: Int, item: NewCityBean) -> Unit)? = null
    private var newCityListener: ((province: String, city: String, area: String) -> Unit)? = null

    /**
     * The last level needs no tap handling; only its pickedIndex is read on confirm.
     */
    private val areaColumn = OptionListView(context) {}
    /**
     * index always addresses cities, because showCities sets that list and this column's items
     * together.
     */
    private val cityColumn = OptionListView(context) { index ->
        showAreas(emptyList())
        optionItemListener2?.invoke(index, cities[index])
    }
    /**
     * The two lower columns are cleared before listener 1 runs. A listener that calls
     * setOptions2Data at once therefore fills the city column after the clearing, not before it.
     */
    private val provinceColumn = OptionListView(context) { index ->
        showCities(emptyList())
        showAreas(emptyList())
        optionItemListener1?.invoke(index, provinces[index])
    }

    init {
        val columns = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            listOf(provinceColumn, cityColumn, areaColumn).forEach {
                addView(it, LinearLayout.LayoutParams(0, PopupKit.dp(context, 240), 1f))
            }
        }
        val content = PopupKit.column(context).apply {
            addView(PopupKit.title(context, "选择地区"))
            addView(columns)
            addView(PopupKit.buttonRow(
                context,
                PopupKit.button(context, "取消", false) { dismiss() },
                PopupKit.button(context, "确定", true) { confirm() }
            ))
        }
        setPopupContent(content)
    }

    fun setOnOptionItemListener1(listener: (index: Int, item: NewCityBean) -> Unit) {
        optionItemListener1 = listener
    }

    fun setOnOptionItemListener2(listener: (index: Int, item: NewCityBean) -> Unit) {
        optionItemListener2 = listener
    }

    fun setOnNewCityListener(listener: (province: String, city: String, area: String) -> Unit) {
        newCityListener = listener
    }

    /** The provinces; the first one is picked. */
    fun setOptions1Data(list: List<NewCityBean>) {
        provinces = list.toList()
        // setItems picks the first province without running the column's tap callback, so listener
        // 1 is not called for it. The first province's cities have to be supplied through
        // setOptions2Data without a tap.
        provinceColumn.setItems(provinces.map { it.AREANAM ?: "" })
    }

    /** The cities of the picked province; the first one is picked and the areas wait for its list. */
    fun setOptions2Data(list: List<NewCityBean>) {
        // The automatically picked first city does not call listener 2 either, so its areas come
        // only from a later setOptions3Data.
        showCities(list)
        showAreas(emptyList())
    }

    /** The areas of the picked city; the first one is picked. */
    fun setOptions3Data(list: List<NewCityBean>) {
        showAreas(list)
    }

    private fun showCities(list: List<NewCityBean>) {
        cities = list.toList()
        cityColumn.setItems(cities.map { it.AREANAM ?: "" })
    }

    private fun showAreas(list: List<NewCityBean>) {
        areas = list.toList()
        areaColumn.setItems(areas.map { it.AREANAM ?: "" })
    }

    private fun confirm() {
        // getOrNull turns the -1 of an empty column into null. For example, with provinces loaded
        // but cities still empty, confirm reports (province name, "", ""). With no provinces at
        // all, nothing is reported, but the popup still closes.
        val province = provinces.getOrNull(provinceColumn.pickedIndex)
        if (province != null) {
            newCityListener?.invoke(
                province.AREANAM ?: "",
                cities.getOrNull(cityColumn.pickedIndex)?.AREANAM ?: "",
                areas.getOrNull(areaColumn.pickedIndex)?.AREANAM ?: ""
            )
        }
        dismiss()
    }
}
