/*
 * Reads the FaceRecognitionBean from the extras once, shows the result in green or red with the
 * message below it, and closes on btnDone.
 */
package com.priribex.client.ui.activity.realname

import android.graphics.Color
import com.priribex.baselib.base.BaseActivity
import com.priribex.baselib.utils.clickDelay
import com.priribex.client.R
import com.priribex.client.base.CommonViewModel
import com.priribex.client.bean.FaceRecognitionBean
import com.priribex.client.databinding.ActivityAuthResultBinding

/** Shows the outcome of a face authentication (extra authInfo): success or its error text. */
class AuthResultActivity : BaseActivity<CommonViewModel, ActivityAuthResultBinding>() {

    private val authInfo: FaceRecognitionBean? by lazy {
        // A missing extra, or one of another type, yields null, which is shown as a failure.
        @Suppress("DEPRECATION")
        intent.extras?.get("authInfo") as? FaceRecognitionBean
    }

    override fun getLayoutId(): Int = R.layout.activity_auth_result

    override fun init() {
        mBinding.titleView.init(this, "认证结果")
        val info = authInfo
        val success = info?.isSuccess == true
        mBinding.tvResult.text = if (success) "认证成功" else "认证失败"
        mBinding.tvResult.setTextColor(Color.parseColor(if (success) "#1AAD19" else "#E64340"))
        // errorString is shown even on success, which is where the callers in this code put the
        // congratulation text; the fixed texts are used only when it is null.
        mBinding.tvMessage.text = info?.errorString
            ?: if (success) "恭喜您，人脸识别认证成功！" else "人脸识别失败!"
        mBinding.btnDone.clickDelay { finish() }
    }
}
