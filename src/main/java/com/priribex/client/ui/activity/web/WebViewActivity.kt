/*
 * Hosts a WebView with JavaScript and DOM storage enabled. The intent's address goes through
 * pageUrl, which may append mercId read from SharedPrefsUtil. The screen title starts from the
 * title extra and is replaced by the page's title only when that extra was missing. Back first
 * walks the page history, and the WebView is destroyed with the screen.
 */
package com.priribex.client.ui.activity.web

import android.annotation.SuppressLint
import android.net.Uri
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.priribex.baselib.base.BaseActivity
import com.priribex.baselib.utils.SharedPrefsUtil
import com.priribex.baselib.utils.hasNull
import com.priribex.client.R
import com.priribex.client.base.CommonViewModel
import com.priribex.client.databinding.ActivityWebViewBinding

/**
 * A web page inside the app: "url" is loaded, "title" heads the screen (the page's own title when
 * none is given). "isUseData" (default true) adds the merchant's data, its merchant id, to the
 * address as the query parameter mercId; false loads the address exactly as given (outside pages).
 * Links open in the same view and back goes back through the page history first.
 */
class WebViewActivity : BaseActivity<CommonViewModel, ActivityWebViewBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_web_view

    @SuppressLint("SetJavaScriptEnabled")
    override fun init() {
        val title = intent.getStringExtra("title")
        mBinding.titleView.init(this, title ?: "")
        mBinding.webView.settings.javaScriptEnabled = true
        mBinding.webView.settings.domStorageEnabled = true
        // A plain WebViewClient keeps link navigation inside this view.
        mBinding.webView.webViewClient = WebViewClient()
        mBinding.webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, pageTitle: String?) {
                // The check reads the extra captured above, so a given title is never overwritten
                // by the page's.
                if (title.hasNull() && !pageTitle.hasNull()) mBinding.titleView.init(this@WebViewActivity, pageTitle!!)
            }
        }
        // Without a url extra, nothing is loaded.
        val url = intent.getStringExtra("url") ?: return
        mBinding.webView.loadUrl(pageUrl(url, intent.getBooleanExtra("isUseData", true)))
    }

    private fun pageUrl(url: String, useData: Boolean): String {
        val mercId = SharedPrefsUtil.getInstance().getStringValue("sp_mercid")
        // The address stays unchanged when useData is false or no mercId is saved.
        if (!useData || mercId.hasNull()) return url
        return try {
            // For example, "page?a=1" with mercId "M1" becomes "page?a=1&mercId=M1";
            // appendQueryParameter encodes the value. A parse failure falls back to the plain
            // address.
            Uri.parse(url).buildUpon().appendQueryParameter("mercId", mercId).build().toString()
        } catch (e: Exception) {
            url
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (mBinding.webView.canGoBack()) mBinding.webView.goBack() else super.onBackPressed()
    }

    override fun onDestroy() {
        // Destroyed before super.onDestroy, while the activity still exists.
        mBinding.webView.destroy()
        super.onDestroy()
    }
}
