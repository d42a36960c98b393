/*
 * Runs the selfie steps in a fixed order. launchCamera writes to pictureFile; onPictureResult
 * checks the picture, previews it and calls uploadImage; the uploadImageData observer then calls
 * queryFaceResult; and the queryFaceResultData observer either ends the screen or shows the
 * failure. Both observers ignore a null value.
 */
package com.priribex.client.ui.activity.facerecognition

import android.content.Intent
import com.priribex.baselib.utils.DialogUtil
import com.priribex.baselib.utils.SharedPrefsUtil
import com.priribex.baselib.utils.clickDelay
import com.priribex.baselib.utils.hasNull
import com.priribex.baselib.utils.toast
import com.priribex.client.R
import com.priribex.client.base.CommonViewModel
import com.priribex.client.bean.FaceRecognitionBean
import com.priribex.client.databinding.ActivityFaceRecognitionBinding
import com.priribex.client.ui.activity.CameraAppActivity
import com.priribex.client.ui.activity.CameraCapture
import com.priribex.client.ui.activity.realname.AuthResultActivity
import java.io.File

/**
 * Native face recognition ("tev" channel) for the terminal in the extra device_sn: a selfie taken
 * through the phone's camera app is uploaded, then the check is reported to the server
 * (queryFaceResult without an order number). A pass stores the auth state (for 活体补录, device_sn
 * "", that the face is no longer needed), opens the auth result and closes with RESULT_OK; a
 * failure shows the server's message and allows another selfie.
 */
class FaceRecognitionActivity :
    CameraAppActivity<CommonViewModel, ActivityFaceRecognitionBinding>() {

    companion object {
        private const val PICTURE_NAME = "face_pic.jpg"
        private const val CHANNEL_TEV = "tev"
        private const val FACE_IMAGE_TYPE = "RealNameAuth_Face"
    }

    /**
     * A missing extra becomes "", which is the value the success branch treats as 活体补录.
     */
    private val deviceSn: String by lazy { intent.getStringExtra("device_sn") ?: "" }
    /**
     * One fixed file in the app's private files directory, reused for every shot.
     */
    private val pictureFile by lazy { File(filesDir, PICTURE_NAME) }

    override fun getLayoutId(): Int = R.layout.activity_face_recognition

    override fun init() {
        mBinding.titleView.init(this, "人脸识别")
        mViewModel.uploadImageData.observe(this) {
            it ?: return@observe
            if (it.fileUrl.hasNull()) {
                toast("照片上传失败，请重新拍摄")
            } else {
                // The order number is always empty on this path, and deviceSn is passed as the
                // third argument, empty for 活体补录.
                mViewModel.queryFaceResult(CHANNEL_TEV, "", deviceSn)
            }
        }
        mViewModel.queryFaceResultData.observe(this) {
            it ?: return@observe
            if (it.isSuccess) {
                // 活体补录 (no terminal): the face is no longer needed; a terminal: the merchant is authenticated.
                if (deviceSn.isEmpty()) SharedPrefsUtil.getInstance().putValue("sp_need_face", "1")
                else SharedPrefsUtil.getInstance().putValue("sp_authState", "0")
                startActivity(Intent(this, AuthResultActivity::class.java).putExtra("authInfo",
                    FaceRecognitionBean(true, "恭喜您，人脸识别认证成功！")))
                setResult(RESULT_OK)
                finish()
            } else {
                DialogUtil.showCommonDialog(this, it.errorString ?: "人脸识别失败!", false, false)
            }
        }
        mBinding.btnStart.clickDelay { launchCamera(pictureFile) }
        // The camera opens by itself only while launched is false; later shots come from btnStart.
        if (!launched) launchCamera(pictureFile)
    }

    override fun onPictureResult(resultCode: Int) {
        // Any camera result other than RESULT_OK cancels the whole screen instead of waiting for
        // another try.
        if (resultCode != RESULT_OK) {
            setResult(RESULT_CANCELED)
            finish()
            return
        }
        // A RESULT_OK with no usable picture keeps the screen open, so btnStart can retry.
        if (!CameraCapture.pictureTaken(pictureFile)) {
            toast("拍照失败，请重新拍摄")
            return
        }
        // A null preview bitmap only skips the preview; the upload still goes ahead from the file
        // path.
        CameraCapture.scaledBitmap(pictureFile, 1024)?.let { mBinding.ivFace.setImageBitmap(it) }
        mViewModel.uploadImage(pictureFile.absolutePath, mBinding.ivFace, FACE_IMAGE_TYPE)
    }
}
