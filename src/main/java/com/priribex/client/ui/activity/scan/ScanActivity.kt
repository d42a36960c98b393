package com.priribex.client.ui.activity.scan

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.LuminanceSource
import com.google.zxing.MultiFormatReader
import com.google.zxing.ReaderException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.GlobalHistogramBinarizer
import com.google.zxing.common.HybridBinarizer
import com.priribex.baselib.base.BaseActivity
import com.priribex.baselib.utils.clickDelay
import com.priribex.baselib.utils.toast
import com.priribex.client.R
import com.priribex.client.base.CommonViewModel
import com.priribex.client.databinding.ActivityScanBinding
import com.priribex.client.ui.activity.CameraCapture
import java.io.File

/**
 * Reads a QR code or barcode: takes a picture through the phone's camera app and decodes it with
 * zxing. A code found answers RESULT_OK with the extra scanInfo (its text); a picture without a
 * code says so and leaves the screen open for another picture; cancelling the camera closes it.
 */
class ScanActivity : BaseActivity<CommonViewModel, ActivityScanBinding>() {

    companion object {
        private const val KEY_LAUNCHED = "scan_launched"
        private const val PICTURE_NAME = "scan_pic.jpg"
        /** Pictures are scaled down to at most this many pixels on the long side before decoding. */
        private const val MAX_SIDE = 2048

        /** The text of the first QR code or barcode found in the picture at [path], or null. */
        @JvmStatic
        fun decodeFile(path: String): String? {
            val bitmap = CameraCapture.scaledBitmap(File(path), MAX_SIDE) ?: return null
            val width = bitmap.width
            val height = bitmap.height
            val pixels = IntArray(width * height)
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
            bitmap.recycle()
            return decode(RGBLuminanceSource(width, height, pixels))
        }

        private fun decode(source: LuminanceSource): String? {
            val hints = mapOf(
                DecodeHintType.TRY_HARDER to true,
                DecodeHintType.CHARACTER_SET to "UTF-8"
            )
            val reader = MultiFormatReader()
            val candidates = listOf(
                BinaryBitmap(HybridBinarizer(source)),
                BinaryBitmap(GlobalHistogramBinarizer(source)),
                BinaryBitmap(HybridBinarizer(source.invert()))
            )
            for (candidate in candidates) {
                try {
                    return reader.decode(candidate, hints).text
                } catch (e: ReaderException) {
                    // try the next binarizer
                } finally {
                    reader.reset()
                }
            }
            return null
        }
    }

    private val pictureFile by lazy { File(cacheDir, PICTURE_NAME) }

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

    override fun getLayoutId(): Int = R.layout.activity_scan

    override fun init() {
        mBinding.titleView.init(this, "扫一扫")
        mBinding.btnScan.clickDelay { takePicture() }
        if (!launched) takePicture()
    }

    private fun takePicture() {
        try {
            cameraLauncher.launch(CameraCapture.captureIntent(this, pictureFile))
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
        val text = if (CameraCapture.pictureTaken(pictureFile, data)) {
            decodeFile(pictureFile.absolutePath)
        } else {
            null
        }
        if (text.isNullOrEmpty()) {
            toast("未识别到条码")
            return
        }
        setResult(RESULT_OK, Intent().putExtra("scanInfo", text))
        finish()
    }
}
