/*
 * Hosts the verification page in a WebView and checks each navigation through onNavigate: on link
 * overrides, on page starts, and for the initial url before loading. The first match posts the
 * orderNo query value on the event bus and finishes, and reported keeps later matches from posting
 * again. Back steps through the page's own history before leaving, and onDestroy tears the WebView
 * down.
 */
package com.priribex.client.ui.activity

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.jeremyliao.liveeventbus.LiveEventBus
import com.priribex.baselib.base.BaseActivity
import com.priribex.client.R
import com.priribex.client.base.CommonViewModel
import com.priribex.client.databinding.ActivityFaceWebBinding

/**
 * The server's face verification page (extra url, title). When the page finishes it navigates to
 * <base>face/done?orderNo=N; this screen then posts "send_face_order_no" with N and closes. The
 * extra isUseData is sent by the callers but changes nothing here.
 */
class FaceWebActivity : BaseActivity<CommonViewModel, ActivityFaceWebBinding>() {

    companion object {
        /** The path the verification page ends on. */
        const val FACE_DONE_PATH = "/face/done"
    }

    private val url: String? by lazy { intent.getStringExtra("url") }
    private val mTitle: String? by lazy { intent.getStringExtra("title") }

    /** True once the result was posted, so a page that reports twice posts once. */
    private var reported = false

    /** Watches every navigation of the page for the verification's end. */
    val webViewClient: WebViewClient = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // Returning true cancels the WebView load, so the done page itself is never fetched.
            return onNavigate(request?.url?.toString())
        }

        // Older WebView versions call only this string form, so both overloads route to
        // onNavigate.
        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            return onNavigate(url)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            // Catches a done address reached by a load that did not pass through
            // shouldOverrideUrlLoading; super is skipped once it matched.
            if (!onNavigate(url)) super.onPageStarted(view, url, favicon)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_face_web

    @SuppressLint("SetJavaScriptEnabled")
    override fun init() {
        mBinding.titleView.init(this, mTitle ?: "人脸认证")
        mBinding.webView.apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.mediaPlaybackRequiresUserGesture = false
            // Qualified because inside apply the bare name means the WebView's own webViewClient
            // property.
            webViewClient = this@FaceWebActivity.webViewClient
            // The page asks for the camera and microphone; the callers hold both permissions.
            webChromeClient = object : WebChromeClient() {
                override fun onPermissionRequest(request: PermissionRequest?) {
                    request?.grant(request.resources)
                }
            }
        }
        val target = url
        // Without a url there is nothing to verify, so the screen closes without posting.
        if (target.isNullOrEmpty()) {
            finish()
            return
        }
        // The starting url may already be the done address, which is handled without loading it.
        if (!onNavigate(target)) mBinding.webView.loadUrl(target)
    }

    /**
     * Posts the order number and closes when [target] is the verification's end page; true when
     * it was.
     */
    private fun onNavigate(target: String?): Boolean {
        if (target == null || !target.contains(FACE_DONE_PATH)) return false
        if (!reported) {
            reported = true
            val orderNo = try {
                // getQueryParameter throws for opaque URIs; then, or when orderNo is absent, an
                // empty string is posted.
                Uri.parse(target).getQueryParameter("orderNo")
            } catch (e: Exception) {
                null
            }
            LiveEventBus.get<String>("send_face_order_no").post(orderNo ?: "")
            finish()
        }
        return true
    }

    override fun onBackPressed() {
        if (mBinding.webView.canGoBack()) {
            mBinding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        mBinding.webView.stopLoading()
        mBinding.webView.destroy()
        super.onDestroy()
    }
}
