/*
 * Creates every page as one plain TextView built in code, with no layout resource, and wraps it in
 * MyBannerHolder so that subclasses bind their text through holder.textView. Padding and text size
 * are converted from dp and sp against the parent's display metrics, so both scale with the
 * screen.
 */
package com.priribex.client.adapter

import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.youth.banner.adapter.BannerAdapter

/**
 * A banner of text rows (one shop name per page). Subclasses fill the row in onBindView.
 */
abstract class MyQrcodeBannerAdapter<T>(data: List<T>) :
    BannerAdapter<T, MyQrcodeBannerAdapter.MyBannerHolder>(data) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): MyBannerHolder {
        val textView = TextView(parent.context).apply {
            // The banner's pager needs pages that fill it.
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            gravity = Gravity.CENTER_VERTICAL
            // Converts 12 dp to pixels, truncated by toInt(). For example, this gives 36 px at a
            // density of 3.
            val padding = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 12f, parent.resources.displayMetrics
            ).toInt()
            setPadding(padding, 0, padding, 0)
            setTextColor(Color.parseColor("#333333"))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            // Allows a single line only, so a long shop name is cut off rather than making the
            // page taller.
            maxLines = 1
        }
        return MyBannerHolder(textView)
    }

    class MyBannerHolder(view: TextView) : RecyclerView.ViewHolder(view) {
        val textView: TextView = view
    }
}
