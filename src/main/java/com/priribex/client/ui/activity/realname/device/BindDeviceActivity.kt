/*
 * Binds the terminal whose serial arrives in the "sn" extra and drives its real-name face check
 * through the view model. On opening, and after each confirmed tap of the add button,
 * queryCheckToken runs with that serial. Its event either ends the flow with a dialog when ISOVER5
 * is "1", or picks a face-check route from LIVETYPE and CHANNELID: native recognition for the tev
 * channel, or a web page for the tencent channel. The tencent route stores the channel and order
 * number, which a later "send_face_order_no" bus event needs before it can query the face result;
 * success opens the auth result screen. Sign and settlement-card events open screens through one
 * launcher whose OK result repeats the token check.
 */
package com.priribex.client.ui.activity.realname.device

import android.Manifest
import android.content.Intent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.permissionx.guolindev.PermissionX
import com.priribex.baselib.base.BaseActivity
import com.priribex.baselib.utils.DialogUtil
import com.priribex.baselib.utils.SharedPrefsUtil
import com.priribex.baselib.utils.clickDelay
import com.priribex.baselib.utils.hasNull
import com.priribex.baselib.utils.toast
import com.priribex.client.R
import com.priribex.client.bean.FaceRecognitionBean
import com.priribex.client.bean.SIGNATTRSBean
import com.priribex.client.databinding.ActivityBindDeviceBinding
import com.priribex.client.ui.activity.FaceWebActivity
import com.priribex.client.ui.activity.facerecognition.FaceRecognitionActivity
import com.priribex.client.ui.activity.realname.AuthResultActivity
import com.priribex.client.ui.activity.realname.sign.BFSignActivity
import com.priribex.client.ui.activity.report.RelatedSettlementCardActivity
import org.json.JSONObject

class BindDeviceActivity : BaseActivity<BindDeviceViewModel, ActivityBindDeviceBinding>() {

    companion object {
        private const val TENCENT = "tencent"
        private const val TEV = "tev"
    }

    /**
     * Read lazily on first use in init; a missing extra gives null and leaves the field empty.
     */
    private val sn by lazy {
        intent.getStringExtra("sn")
    }
    /**
     * Filled only from the tencent token JSON; together with mChannelId it gates the face result
     * query.
     */
    private var mOrderNo: String? = null
    private var mChannelId: String? = null

    /**
     * One launcher serves both the sign and the settlement-card screens, created as a field so
     * registration happens before the activity starts. RESULT_OK re-runs the token check so the
     * next step is decided again; any other result does nothing.
     */
    private val relatedCardLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                mViewModel.queryCheckToken(mBinding.etTermphyno.text.toString().trim())
            }
        }

    override fun getLayoutId() = R.layout.activity_bind_device

    override fun getReplaceView(): View = mBinding.llMain

    override fun init() {
        // Any value posted here closes the screen; the payload is ignored.
        LiveEventBus.get("real_name_status", String::class.java).observe(this) {
            finish()
        }
        // The posted value is ignored: the query uses the stored mOrderNo, and runs only when both
        // stored values are set and the channel is tencent.
        LiveEventBus.get<String>("send_face_order_no").observe(this) {
            if (!mChannelId.hasNull() && !mOrderNo.hasNull()) {
                if (mChannelId == TENCENT) {
                    mViewModel.queryFaceResult(
                        mChannelId,
                        mOrderNo,
                        mBinding.etTermphyno.text.toString().trim()
                    )
                }
            }
        }
        mViewModel.getBFSignEvent().observe(this) { data ->
            data?.let {
                // SIGNATTRS holds a JSON string, parsed here into the channel, title and agreement
                // list passed to the sign screen.
                val signAttributesBean =
                    Gson().fromJson(data.SIGNATTRS, SIGNATTRSBean::class.java)
                relatedCardLauncher.launch(
                    Intent(this, BFSignActivity::class.java)
                        .putExtra("SN", mBinding.etTermphyno.text.toString().trim())
                        .putExtra("CHANNELID", signAttributesBean.channelId)
                        .putExtra("PHONE", data.PHONE)
                        .putExtra("title", signAttributesBean.title)
                        .putExtra("agtListStr", signAttributesBean.agtList)
                )
            }
        }
        mViewModel.getChannelSettleCardEvent().observe(this) {
            // Without a card list nothing opens; the whole event object is passed along with
            // key_type 2.
            if (it != null && it.channelSettleCardList != null) {
                relatedCardLauncher.launch(Intent(this, RelatedSettlementCardActivity::class.java)
                    .putExtra("key_data", it).putExtra("key_type", 2))
            }
        }
        mViewModel.getQueryCheckTokenEvent().observe(this) { check ->
            check?.let {
                // "1" shows a dialog that cannot be dismissed, whose confirm posts
                // real_over_5_event_bus and closes; any other value, null included, goes on to
                // routing.
                when (it.ISOVER5) {
                    "1" -> DialogUtil.showCommonDialog(
                        this,
                        title = it.MSG ?: "",
                        cancelable = false,
                        confirmBlock = {
                            LiveEventBus.get<String>("real_over_5_event_bus").post("")
                            finish()
                        }
                    )

                    else -> {
                        // Saved before routing so the face-result bus handler can check the
                        // channel later.
                        mChannelId = it.CHANNELID
                        // Pairs other than "0" with tev or "1" with tencent start nothing.
                        when (it.LIVETYPE) {
                            "0" -> {
                                if (it.CHANNELID == TEV) {
                                    startActivity(
                                        Intent(
                                            this,
                                            FaceRecognitionActivity::class.java
                                        ).putExtra(
                                            "device_sn",
                                            mBinding.etTermphyno.text.toString().trim()
                                        )
                                    )
                                }
                            }

                            "1" -> {
                                if (it.CHANNELID == TENCENT) {
                                    // TOKEN is a JSON string; a missing url or orderNo makes
                                    // getString throw, which is logged here, and a missing url
                                    // also skips storing the order number. The permission request
                                    // is asynchronous, so mOrderNo is set before the web page
                                    // opens.
                                    try {
                                        val token = it.TOKEN
                                        val obj = if (token != null) {
                                            JSONObject(token)
                                        } else {
                                            null
                                        }
                                        obj?.getString("url")?.let { url ->
                                            startFaceWebActivity(url)
                                        }
                                        mOrderNo = obj?.getString("orderNo")
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        mViewModel.getQueryFaceResultEvent().observe(this) {
            if (it.isSuccess) {
                startAuthResultActivity()
            } else {
                // Falls back to the default text when errorString is null; the dialog offers a
                // cancel button.
                DialogUtil.showCommonDialog(
                    this,
                    title = it.errorString ?: "人脸识别失败!",
                    cancelable = false,
                    needCancel = true
                )
            }
        }

        mBinding.titleView.init(this, "我的终端")

        mBinding.etTermphyno.setText(sn)
        // The field is locked, so the empty check on tap only fires when no serial came in the
        // intent.
        mBinding.etTermphyno.isEnabled = false
        // This first check runs at once, without the confirm dialog used by the button.
        mViewModel.queryCheckToken(mBinding.etTermphyno.text.toString().trim())

        mBinding.btnAdd.clickDelay {
            if (mBinding.etTermphyno.text.toString().trim().hasNull()) {
                toast("请输入设备TUSN号")
                return@clickDelay
            }
            DialogUtil.showCommonDialog(
                this,
                title = "是否绑定该终端？",
                confirmBlock = {
                    mViewModel.queryCheckToken(mBinding.etTermphyno.text.toString().trim())
                }
            )
        }
    }

    private fun startAuthResultActivity() {
        // Stores "0" under sp_authState before showing a fixed success result.
        SharedPrefsUtil.getInstance().putValue("sp_authState", "0")
        startActivity(Intent(this, AuthResultActivity::class.java).putExtra("authInfo",
            FaceRecognitionBean().apply {
                isSuccess = true
                errorString = "恭喜您，人脸识别认证成功！"
            }))
    }

    private fun startFaceWebActivity(url: String) {
        // The page opens only when both microphone and camera are granted; a denial does nothing
        // further.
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
}
