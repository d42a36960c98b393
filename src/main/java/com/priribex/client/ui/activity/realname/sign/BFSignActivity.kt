/*
 * Lists a channel's agreements and signs them. The agreement list arrives as a JSON string extra,
 * and parseAgreements turns it into rows. Each row is a link that opens the agreement's text in
 * WebViewActivity. The sign button sends the intent's SN, CHANNELID and PHONE through bfSign, and
 * the screen closes only when bfSignData posts.
 */
package com.priribex.client.ui.activity.realname.sign

import android.content.Intent
import android.graphics.Color
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import com.priribex.baselib.base.BaseActivity
import com.priribex.baselib.utils.clickDelay
import com.priribex.baselib.utils.formatPhone
import com.priribex.client.R
import com.priribex.client.databinding.ActivityBfSignBinding
import com.priribex.client.ui.activity.web.WebViewActivity
import org.json.JSONArray

/**
 * The channel's agreements to sign before binding (extras SN, CHANNELID, PHONE, title,
 * agtListStr). "同意并签约" signs them on the server and closes with RESULT_OK.
 */
class BFSignActivity : BaseActivity<BFSignViewModel, ActivityBfSignBinding>() {

    /** One agreement: its name and the address of its text. */
    class Agreement(val name: String, val url: String)

    companion object {
        /** Reads agtListStr, a JSON array of {title, url}. */
        @JvmStatic
        fun parseAgreements(agtListStr: String?): List<Agreement> {
            // Null, empty or blank input gives no agreements rather than a parse error.
            if (agtListStr.isNullOrBlank()) return emptyList()
            val array = JSONArray(agtListStr)
            // optString gives "" for a missing key, so an entry without a title shows as "《》".
            return (0 until array.length()).map { i ->
                array.getJSONObject(i).let { Agreement(it.optString("title"), it.optString("url")) }
            }
        }
    }

    /**
     * The extras are read on first use in init; a missing extra is null.
     */
    private val sn: String? by lazy { intent.getStringExtra("SN") }
    private val channelId: String? by lazy { intent.getStringExtra("CHANNELID") }
    private val phone: String? by lazy { intent.getStringExtra("PHONE") }
    private val mTitle: String? by lazy { intent.getStringExtra("title") }
    private val agtListStr: String? by lazy { intent.getStringExtra("agtListStr") }

    override fun getLayoutId(): Int = R.layout.activity_bf_sign

    override fun init() {
        // A null or empty title falls back to "协议签约".
        mBinding.titleView.init(this, mTitle?.takeIf { it.isNotEmpty() } ?: "协议签约")
        mBinding.tvPhone.text = "签约手机号：${formatPhone(phone)}"
        showAgreements(parseAgreements(agtListStr))

        // RESULT_OK is set before finish so the caller receives it.
        mViewModel.bfSignData.observe(this) {
            setResult(RESULT_OK)
            finish()
        }
        mBinding.btnSign.clickDelay {
            mViewModel.bfSign(sn, channelId, phone)
        }
    }

    private fun showAgreements(agreements: List<Agreement>) {
        val container = mBinding.llAgreements
        // Cleared first, so a second call replaces the rows instead of appending to them.
        container.removeAllViews()
        // Converts 10 dp to pixels for this screen's density; for example, density 3.0 gives 30
        // px.
        val padding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 10f, resources.displayMetrics
        ).toInt()
        agreements.forEach { agreement ->
            val textView = TextView(this).apply {
                text = "《${agreement.name}》"
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                setTextColor(Color.parseColor("#2F6BFF"))
                setPadding(0, padding, 0, padding)
            }
            // Each listener captures its own agreement, so every row opens its own url with its
            // own name as the title.
            textView.setOnClickListener {
                startActivity(
                    Intent(this, WebViewActivity::class.java)
                        .putExtra("url", agreement.url)
                        .putExtra("title", agreement.name)
                )
            }
            container.addView(
                textView,
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            )
        }
    }
}
