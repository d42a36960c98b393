package com.priribex.client.ui.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import com.priribex.baselib.base.BaseActivity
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
class CameraActivity : BaseActivity<CommonViewModel, ActivityCameraBinding>() {

    companion object {
        private const val KEY_LAUNCHED = "camera_launched"
    }

    private val outputFilePath: String? by lazy { intent.getStringExtra("outputFilePath") }
    private val contentType: String? by lazy { intent.getStringExtra("contentType") }
    private val mTitle: String? by lazy { intent.getStringExtra("title") }

    /** True once the camera app was asked, so a re-created screen does not ask again. */
    private var launched = false

    private val cameraLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onPictureResult(it.resultCode, it.data)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        launched = savedInstanceState?.getBoolean(KEY_LAUNCHED) ?: false
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_LAUNCHED, launched)
    }

    override fun getLayoutId(): Int = R.layout.activity_camera

    override fun init() {
        mBinding.titleView.init(this, mTitle ?: "拍照")
        if (!launched) takePicture()
    }

    private fun takePicture() {
        val path = outputFilePath
        if (path.isNullOrEmpty()) {
            toast("拍照失败")
            setResult(RESULT_CANCELED)
            finish()
            return
        }
        try {
            cameraLauncher.launch(CameraCapture.captureIntent(this, File(path)))
            launched = true
        } catch (e: ActivityNotFoundException) {
            toast("未找到相机应用")
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    private fun onPictureResult(resultCode: Int, data: Intent?) {
        val path = outputFilePath
        if (resultCode == RESULT_OK && path != null && CameraCapture.pictureTaken(File(path), data)) {
            setResult(RESULT_OK, Intent().putExtra("contentType", contentType))
        } else {
            if (resultCode == RESULT_OK) toast("拍照失败")
            setResult(RESULT_CANCELED)
        }
        finish()
    }
}
