package com.priribex.client.ui.activity.facerecognition

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import com.priribex.baselib.base.BaseActivity
import com.priribex.baselib.utils.DialogUtil
import com.priribex.baselib.utils.SharedPrefsUtil
import com.priribex.baselib.utils.clickDelay
import com.priribex.baselib.utils.hasNull
import com.priribex.baselib.utils.toast
import com.priribex.client.R
import com.priribex.client.bean.FaceRecognitionBean
import com.priribex.client.databinding.ActivityFaceRecognitionBinding
import com.priribex.client.ui.activity.CameraCapture
import com.priribex.client.ui.activity.realname.AuthResultActivity
import java.io.File

/**
 * Native face recognition ("tev" channel) for the terminal in the extra device_sn: a selfie taken
 * through the phone's camera app is uploaded, then the check is reported to the server
 * (queryFaceResult without an order number). A pass stores the auth state, opens the auth result
 * and closes with RESULT_OK; a failure shows the server's message and allows another selfie.
 */
class FaceRecognitionActivity :
    BaseActivity<FaceRecognitionViewModel, ActivityFaceRecognitionBinding>() {

    companion object {
        private const val KEY_LAUNCHED = "face_launched"
        private const val PICTURE_NAME = "face_pic.jpg"
        private const val CHANNEL_TEV = "tev"
        private const val FACE_IMAGE_TYPE = "RealNameAuth_Face"
    }

    private val deviceSn: String by lazy { intent.getStringExtra("device_sn") ?: "" }
    private val pictureFile by lazy { File(filesDir, PICTURE_NAME) }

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

    override fun getLayoutId(): Int = R.layout.activity_face_recognition

    override fun init() {
        mBinding.titleView.init(this, "人脸识别")
        mViewModel.uploadImageData.observe(this) {
            it ?: return@observe
            if (it.fileUrl.hasNull()) {
                toast("照片上传失败，请重新拍摄")
            } else {
                mViewModel.queryFaceResult(CHANNEL_TEV, deviceSn)
            }
        }
        mViewModel.faceResultData.observe(this) {
            it ?: return@observe
            if (it.isSuccess) {
                SharedPrefsUtil.getInstance().putValue("sp_authState", "0")
                startActivity(Intent(this, AuthResultActivity::class.java).putExtra("authInfo",
                    FaceRecognitionBean(true, "恭喜您，人脸识别认证成功！")))
                setResult(RESULT_OK)
                finish()
            } else {
                DialogUtil.showCommonDialog(this, it.errorString ?: "人脸识别失败!", false, false)
            }
        }
        mBinding.btnStart.clickDelay { takePicture() }
        if (!launched) takePicture()
    }

    private fun takePicture() {
        val intent = CameraCapture.captureIntent(this, pictureFile)
            // Hints for camera apps that honour them: start with the front camera.
            .putExtra("android.intent.extras.CAMERA_FACING", 1)
            .putExtra("android.intent.extras.LENS_FACING_FRONT", 1)
            .putExtra("android.intent.extra.USE_FRONT_CAMERA", true)
        try {
            cameraLauncher.launch(intent)
            launched = true
        } catch (e: ActivityNotFoundException) {
            toast("未找到相机应用")
        }
    }

    private fun onPictureResult(resultCode: Int, data: Intent?) {
        if (resultCode != RESULT_OK) {
            setResult(RESULT_CANCELED)
            finish()
            return
        }
        if (!CameraCapture.pictureTaken(pictureFile, data)) {
            toast("拍照失败，请重新拍摄")
            return
        }
        CameraCapture.scaledBitmap(pictureFile, 1024)?.let { mBinding.ivFace.setImageBitmap(it) }
        mViewModel.uploadImage(pictureFile.absolutePath, mBinding.ivFace, FACE_IMAGE_TYPE)
    }
}
