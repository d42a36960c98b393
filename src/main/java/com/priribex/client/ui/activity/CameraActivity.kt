/*
 * Runs a single capture. init starts the camera app unless launched shows it was already asked.
 * onPictureResult turns the camera app's answer into this screen's result and always finishes.
 */
package com.priribex.client.ui.activity

import android.content.Intent
import com.priribex.baselib.utils.toast
import com.priribex.client.R
import com.priribex.client.base.CommonViewModel
import com.priribex.client.databinding.ActivityCameraBinding
import java.io.File

/**
 * Takes one photo into the file at the extra outputFilePath, through the phone's camera app.
 * Answers RESULT_OK with the extra contentType echoed back when the photo is there, and
 * RESULT_CANCELED otherwise. The extras nativeEnable/nativeEnableManual ask for an in-app scanner
 * the camera app stands in for; they are not read.
 */
class CameraActivity : CameraAppActivity<CommonViewModel, ActivityCameraBinding>() {

    /**
     * Read lazily from the intent; a missing or empty path ends the screen before the camera app
     * opens.
     */
    private val outputFilePath: String? by lazy { intent.getStringExtra("outputFilePath") }
    private val contentType: String? by lazy { intent.getStringExtra("contentType") }
    private val mTitle: String? by lazy { intent.getStringExtra("title") }

    override fun getLayoutId(): Int = R.layout.activity_camera

    override fun init() {
        mBinding.titleView.init(this, mTitle ?: "拍照")
        if (!launched) takePicture()
    }

    private fun takePicture() {
        val path = outputFilePath
        if (path.isNullOrEmpty()) {
            toast("拍照失败")
        } else if (launchCamera(File(path))) {
            return
        }
        setResult(RESULT_CANCELED)
        finish()
    }

    override fun onPictureResult(resultCode: Int) {
        val path = outputFilePath
        // A RESULT_OK alone is not trusted: the file must also exist with bytes, which
        // pictureTaken checks.
        if (resultCode == RESULT_OK && path != null && CameraCapture.pictureTaken(File(path))) {
            setResult(RESULT_OK, Intent().putExtra("contentType", contentType))
        } else {
            // The toast shows only when the camera app claimed success but left no picture; a user
            // cancel finishes silently.
            if (resultCode == RESULT_OK) toast("拍照失败")
            setResult(RESULT_CANCELED)
        }
        finish()
    }
}
