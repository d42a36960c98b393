/*
 * Hosts the three tab fragments and runs the 活体补录 face flow started by queryFaceInfo. Answers to
 * queryCheckToken arrive at onFaceToken. For the tev channel it opens FaceRecognitionActivity; for
 * tencent it opens FaceWebActivity once the camera and microphone are granted. On the web route
 * the channel and order number are kept until the send_face_order_no event, which calls
 * queryFaceResult, and that answer is shown through AuthResultActivity or a dialog. switchTab is
 * the one path for tab changes from clicks, the start intent, onNewIntent and jumpShopPage.
 */
package com.priribex.client.ui.activity.main

import android.Manifest
import android.content.Intent
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import com.jeremyliao.liveeventbus.LiveEventBus
import com.permissionx.guolindev.PermissionX
import com.priribex.baselib.base.BaseActivity
import com.priribex.baselib.utils.DialogUtil
import com.priribex.baselib.utils.SharedPrefsUtil
import com.priribex.baselib.utils.hasNull
import com.priribex.client.R
import com.priribex.client.base.CommonViewModel
import com.priribex.client.bean.FaceRecognitionBean
import com.priribex.client.bean.FaceTokenBean
import com.priribex.client.databinding.ActivityMainBinding
import com.priribex.client.ui.activity.FaceWebActivity
import com.priribex.client.ui.activity.facerecognition.FaceRecognitionActivity
import com.priribex.client.ui.activity.realname.AuthResultActivity
import com.priribex.client.ui.activity.showTab
import com.priribex.client.ui.fragment.home.HomeFragment
import com.priribex.client.ui.fragment.mine.MineFragment
import com.priribex.client.ui.fragment.shop.ShopFragment
import org.json.JSONObject

/**
 * The launcher: three tabs (首页/商城/我的) switched by show/hide. Only the shown tab is resumed, so
 * each tab's onResume runs when it is shown again. The extra "index" (0 首页, 1 商城, 2 我的) picks
 * the tab, on start and when the screen is opened again by goMainActivity.
 */
class MainActivity : BaseActivity<CommonViewModel, ActivityMainBinding>() {

    /**
     * TAB_HOME to TAB_MINE are also the positions in tabViews and the values of the index extra;
     * TENCENT and TEV are compared with the token's CHANNELID.
     */
    companion object {
        const val TAB_HOME = 0
        const val TAB_SHOP = 1
        const val TAB_MINE = 2
        private const val TENCENT = "tencent"
        private const val TEV = "tev"
    }

    /** The tab now shown. */
    var currentTab = -1
        private set

    /** Set while the face page (LIVETYPE "1") is open; read when it reports back. */
    private var mFaceChannelId: String? = null
    /**
     * Both fields are cleared together when the result is asked for, so a repeated
     * send_face_order_no event after that is ignored.
     */
    private var mFaceOrderNo: String? = null

    /**
     * The position in this list is the tab number used by the click listeners and passed to
     * showTab.
     */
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
        // In this screen, queryFaceResult is only called from the send_face_order_no observer
        // below.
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
            // The event's own payload is never read; the request uses the stored channel and order
            // number.
            if (!channelId.hasNull() && !orderNo.hasNull()) {
                mFaceChannelId = null
                mFaceOrderNo = null
                mViewModel.queryFaceResult(channelId, orderNo, "")
            }
        }

        // getIntExtra supplies TAB_HOME when the extra is missing, and switchTab maps any
        // out-of-range number to TAB_HOME as well.
        switchTab(intent.getIntExtra("index", TAB_HOME))
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A null intent leaves both the current intent and the shown tab as they were.
        intent ?: return
        // setIntent makes later getIntent calls see this intent instead of the one that first
        // started the screen.
        setIntent(intent)
        // Without an index extra, the screen comes forward on whichever tab was already shown.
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
        // Clearing the translucent flag and drawing the system bar background are both needed for
        // statusBarColor to take effect.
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
        // A store at its limit stops here with MSG, and the dialog is empty when MSG is null.
        if (token.ISOVER5 == "1") {
            DialogUtil.showCommonDialog(this, token.MSG ?: "", false, false)
            return
        }
        when {
            // tev with LIVETYPE "0" is the native camera route; device_sn is "", which
            // FaceRecognitionActivity treats as 活体补录.
            token.LIVETYPE == "0" && token.CHANNELID == TEV -> {
                startActivity(
                    Intent(this, FaceRecognitionActivity::class.java).putExtra("device_sn", "")
                )
            }
            // TOKEN must be JSON with url and orderNo. A null TOKEN, bad JSON or a missing key
            // throws and falls to showTokenMessage before either field is stored.
            token.LIVETYPE == "1" && token.CHANNELID == TENCENT -> {
                try {
                    val obj = JSONObject(token.TOKEN ?: "")
                    val url = obj.getString("url")
                    mFaceOrderNo = obj.getString("orderNo")
                    mFaceChannelId = token.CHANNELID
                    // The fields are set before the permission request and stay set until a
                    // send_face_order_no event uses them.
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
        // FaceWebActivity opens only when both the camera and the microphone are granted; a denial
        // does nothing visible here.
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

    /** Shows the tab (首页 for an unknown index); only the shown one is resumed. */
    private fun switchTab(index: Int) {
        // For example, index 5 or -1 becomes TAB_HOME (0), while 1 stays 1.
        val target = if (index in TAB_HOME..TAB_MINE) index else TAB_HOME
        // currentTab is written only after showTab returns, so during showTab it still holds the
        // previous tab.
        showTab(target, "main_tab_", tabViews, resumeShownOnly = true, create = ::createTab)
        currentTab = target
    }
}
