package com.priribex.client.ui.activity.main

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.jeremyliao.liveeventbus.LiveEventBus
import com.permissionx.guolindev.PermissionX
import com.priribex.baselib.base.BaseActivity
import com.priribex.baselib.utils.DialogUtil
import com.priribex.baselib.utils.SharedPrefsUtil
import com.priribex.baselib.utils.hasNull
import com.priribex.client.R
import com.priribex.client.bean.FaceRecognitionBean
import com.priribex.client.bean.FaceTokenBean
import com.priribex.client.databinding.ActivityMainBinding
import com.priribex.client.ui.activity.FaceWebActivity
import com.priribex.client.ui.activity.facerecognition.FaceRecognitionActivity
import com.priribex.client.ui.activity.realname.AuthResultActivity
import com.priribex.client.ui.fragment.home.HomeFragment
import com.priribex.client.ui.fragment.mine.MineFragment
import com.priribex.client.ui.fragment.shop.ShopFragment
import org.json.JSONObject

/**
 * The launcher: three tabs (首页/商城/我的) switched by show/hide. Only the shown tab is resumed, so
 * each tab's onResume runs when it is shown again. The extra "index" (0 首页, 1 商城, 2 我的) picks
 * the tab, on start and when the screen is opened again by goMainActivity.
 */
class MainActivity : BaseActivity<MainViewModel, ActivityMainBinding>() {

    companion object {
        const val TAB_HOME = 0
        const val TAB_SHOP = 1
        const val TAB_MINE = 2
        private const val TENCENT = "tencent"
        private const val TEV = "tev"
        private const val COLOR_SELECTED = "#2F6BFF"
        private const val COLOR_NORMAL = "#666666"
    }

    /** The tab now shown. */
    var currentTab = -1
        private set

    /** Set while the face page (LIVETYPE "1") is open; read when it reports back. */
    private var mFaceChannelId: String? = null
    private var mFaceOrderNo: String? = null

    private val tabViews: List<TextView> by lazy {
        listOf(mBinding.tvTabHome, mBinding.tvTabShop, mBinding.tvTabMine)
    }

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun init() {
        tabViews.forEachIndexed { index, textView ->
            textView.setOnClickListener { switchTab(index) }
        }

        mViewModel.queryCheckTokenData.observe(this) { bean ->
            bean?.let { onFaceToken(it) }
        }
        mViewModel.queryFaceResultData.observe(this) {
            it ?: return@observe
            if (it.isSuccess) {
                // The face is recorded: the gate that asks for it is open from now on.
                SharedPrefsUtil.getInstance().putValue("sp_need_face", "1")
                startActivity(Intent(this, AuthResultActivity::class.java).putExtra("authInfo",
                    FaceRecognitionBean().apply {
                        isSuccess = true
                        errorString = "恭喜您，人脸识别认证成功！"
                    }))
            } else {
                DialogUtil.showCommonDialog(
                    this,
                    it.errorString ?: "人脸识别失败!",
                    false,
                    false
                )
            }
        }
        LiveEventBus.get<String>("send_face_order_no").observe(this) {
            // Only a face page opened from here is answered; the order number comes from TOKEN.
            val channelId = mFaceChannelId
            val orderNo = mFaceOrderNo
            if (!channelId.hasNull() && !orderNo.hasNull()) {
                mFaceChannelId = null
                mFaceOrderNo = null
                mViewModel.queryFaceResult(channelId, orderNo, "")
            }
        }

        switchTab(intent.getIntExtra("index", TAB_HOME))
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent ?: return
        setIntent(intent)
        if (intent.hasExtra("index")) {
            switchTab(intent.getIntExtra("index", TAB_HOME))
        }
    }

    /** Shows the 商城 tab. */
    fun jumpShopPage() {
        switchTab(TAB_SHOP)
    }

    /**
     * Colours the status bar with [colorRes]; [darkFont] asks for dark status-bar icons and text,
     * for a light bar.
     */
    fun setImmersionBar(colorRes: Int, darkFont: Boolean = false) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, colorRes)
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = darkFont
    }

    /**
     * 活体补录: asks the server for the merchant's face token (no terminal, so SN is empty); the
     * answer opens native face recognition, the face page, or shows the server's message.
     */
    fun queryFaceInfo() {
        mViewModel.queryCheckToken("")
    }

    private fun onFaceToken(token: FaceTokenBean) {
        if (token.ISOVER5 == "1") {
            DialogUtil.showCommonDialog(this, token.MSG ?: "", false, false)
            return
        }
        when {
            token.LIVETYPE == "0" && token.CHANNELID == TEV -> {
                startActivity(
                    Intent(this, FaceRecognitionActivity::class.java).putExtra("device_sn", "")
                )
            }
            token.LIVETYPE == "1" && token.CHANNELID == TENCENT -> {
                try {
                    val obj = JSONObject(token.TOKEN ?: "")
                    val url = obj.getString("url")
                    mFaceOrderNo = obj.getString("orderNo")
                    mFaceChannelId = token.CHANNELID
                    startFaceWebActivity(url)
                } catch (e: Exception) {
                    e.printStackTrace()
                    showTokenMessage(token)
                }
            }
            else -> showTokenMessage(token)
        }
    }

    private fun showTokenMessage(token: FaceTokenBean) {
        DialogUtil.showCommonDialog(
            this,
            if (token.MSG.hasNull()) "暂时无法进行人脸认证" else token.MSG!!,
            false,
            false
        )
    }

    private fun startFaceWebActivity(url: String) {
        PermissionX.init(this)
            .permissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
            .request { allGranted, _, _ ->
                if (allGranted) {
                    startActivity(
                        Intent(this, FaceWebActivity::class.java)
                            .putExtra("title", "人脸认证")
                            .putExtra("url", url)
                            .putExtra("isUseData", false)
                    )
                }
            }
    }

    private fun createTab(index: Int): Fragment = when (index) {
        TAB_SHOP -> ShopFragment.newInstance()
        TAB_MINE -> MineFragment.newInstance()
        else -> HomeFragment.newInstance()
    }

    /**
     * Adds the tab's fragment on first use and shows it; the other tabs are hidden and held at
     * STARTED, so only the shown one is resumed.
     */
    private fun switchTab(index: Int) {
        val target = if (index in TAB_HOME..TAB_MINE) index else TAB_HOME
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        for (i in TAB_HOME..TAB_MINE) {
            val tag = "main_tab_$i"
            var fragment = fm.findFragmentByTag(tag)
            if (i == target) {
                if (fragment == null) {
                    fragment = createTab(i)
                    transaction.add(R.id.flContainer, fragment, tag)
                }
                transaction.show(fragment)
                transaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
            } else if (fragment != null) {
                transaction.hide(fragment)
                transaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED)
            }
        }
        transaction.commitAllowingStateLoss()
        currentTab = target
        tabViews.forEachIndexed { i, textView ->
            textView.isSelected = i == target
            textView.setTextColor(Color.parseColor(if (i == target) COLOR_SELECTED else COLOR_NORMAL))
        }
    }
}
