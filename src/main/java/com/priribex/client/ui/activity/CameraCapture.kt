/*
 * Provides the pieces of a camera-app capture. captureIntent clears the target file and builds the
 * request with a writable Uri, and pictureTaken afterwards checks that the file was filled.
 * scaledBitmap then decodes the picture at reduced size.
 */
package com.priribex.client.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileInputStream

/**
 * Taking a picture through the phone's camera app (MediaStore.ACTION_IMAGE_CAPTURE), shared by
 * CameraActivity, ScanActivity and FaceRecognitionActivity.
 */
object CameraCapture {

    /** The FileProvider authority is the package name plus this suffix. */
    const val AUTHORITY_SUFFIX = ".fileprovider"

    fun authority(context: Context) = context.packageName + AUTHORITY_SUFFIX

    /**
     * A content Uri for [file] from the app's FileProvider; a file Uri when no provider serves
     * that path.
     */
    fun outputUri(context: Context, file: File): Uri = try {
        // getUriForFile throws when the file lies outside the paths the provider declares; the
        // catch then falls back to a file Uri.
        FileProvider.getUriForFile(context, authority(context), file)
    } catch (e: Exception) {
        Uri.fromFile(file)
    }

    /**
     * The camera-app request that writes the picture to [file]. An earlier file there is deleted
     * first, so a file present afterwards is the new picture.
     */
    fun captureIntent(context: Context, file: File): Intent {
        file.parentFile?.mkdirs()
        // Deleting first means a leftover picture from an earlier run cannot pass pictureTaken.
        if (file.exists()) file.delete()
        // The grant flags let the camera app write to the content Uri for this one request.
        return Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, outputUri(context, file))
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    /** True when the camera app left a picture in [file]. */
    fun pictureTaken(file: File) = file.exists() && file.length() > 0

    /**
     * The picture in [file] scaled down to at most [maxSide] pixels on its long side, or null when
     * it is no picture.
     */
    fun scaledBitmap(file: File, maxSide: Int): Bitmap? = try {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        FileInputStream(file).buffered().use { BitmapFactory.decodeStream(it, null, bounds) }
        // With inJustDecodeBounds nothing is allocated, and width and height stay non-positive
        // when the bytes are not an image.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            null
        } else {
            var sample = 1
            // Doubles the sample until the long side fits; maxSide must be positive. For example,
            // 4000x3000 with maxSide 1280 checks 4000, 2000, then 1000, so sample 4 decodes about
            // 1000x750.
            while (maxOf(bounds.outWidth, bounds.outHeight) / sample > maxSide) sample *= 2
            val options = BitmapFactory.Options().apply { inSampleSize = sample }
            FileInputStream(file).buffered().use { BitmapFactory.decodeStream(it, null, options) }
        }
    } catch (e: Exception) {
        null
    }
}
