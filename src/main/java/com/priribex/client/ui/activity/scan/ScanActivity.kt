/*
 * Reads a code from a still photo rather than a live preview. CameraAppActivity starts the camera
 * app writing to one cache file and calls onPictureResult afterwards. decodeFile scales the
 * picture, copies its pixels and runs zxing's MultiFormatReader over a hybrid-binarized image. The
 * same file is used for every try, so only the latest picture is kept.
 */
package com.priribex.client.ui.activity.scan

import android.content.Intent
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.ReaderException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.priribex.baselib.utils.clickDelay
import com.priribex.baselib.utils.toast
import com.priribex.client.R
import com.priribex.client.base.CommonViewModel
import com.priribex.client.databinding.ActivityScanBinding
import com.priribex.client.ui.activity.CameraAppActivity
import com.priribex.client.ui.activity.CameraCapture
import java.io.File

/**
 * Reads a QR code or barcode: takes a picture through the phone's camera app and decodes it with
 * zxing. A code found answers RESULT_OK with the extra scanInfo (its text); a picture without a
 * code says so and leaves the screen open for another picture; cancelling the camera closes it.
 */
class ScanActivity : CameraAppActivity<CommonViewModel, ActivityScanBinding>() {

    companion object {
        private const val PICTURE_NAME = "scan_pic.jpg"
        /** Pictures are scaled down to at most this many pixels on the long side before decoding. */
        private const val MAX_SIDE = 2048

        /** The text of the QR code or barcode in the picture at [path], or null. */
        @JvmStatic
        fun decodeFile(path: String): String? {
            val bitmap = CameraCapture.scaledBitmap(File(path), MAX_SIDE) ?: return null
            val width = bitmap.width
            val height = bitmap.height
            // Holds one int per pixel; for example, 2048 by 1536 gives 3,145,728 ints, about 12
            // MB.
            val pixels = IntArray(width * height)
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
            // Recycled once the pixels are copied; decoding works only on the array.
            bitmap.recycle()
            val image = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(width, height, pixels)))
            // ReaderException covers zxing's not-found, checksum and format failures, all of which
            // give null.
            return try {
                MultiFormatReader().decode(image).text
            } catch (e: ReaderException) {
                null
            }
        }
    }

    private val pictureFile by lazy { File(cacheDir, PICTURE_NAME) }

    override fun getLayoutId(): Int = R.layout.activity_scan

    override fun init() {
        mBinding.titleView.init(this, "扫一扫")
        mBinding.btnScan.clickDelay { launchCamera(pictureFile) }
        // The camera opens on entry unless launched is already set; btnScan opens it again later.
        if (!launched) launchCamera(pictureFile)
    }

    override fun onPictureResult(resultCode: Int) {
        if (resultCode != RESULT_OK) {
            setResult(RESULT_CANCELED)
            finish()
            return
        }
        // The file is decoded only when pictureTaken confirms it; otherwise the result is treated
        // as no code.
        val text = if (CameraCapture.pictureTaken(pictureFile)) decodeFile(pictureFile.absolutePath) else null
        // Empty decoded text also counts as no code. The screen stays open for another try.
        if (text.isNullOrEmpty()) {
            toast("未识别到条码")
            return
        }
        setResult(RESULT_OK, Intent().putExtra("scanInfo", text))
        finish()
    }
}
