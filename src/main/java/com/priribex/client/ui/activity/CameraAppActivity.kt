/*
 * Wraps the camera-app round trip for subclasses. launchCamera sends the capture request through a
 * launcher registered at construction, and the answer arrives in onPictureResult. launched is
 * saved to and restored from the instance-state bundle.
 */
package com.priribex.client.ui.activity

import android.content.ActivityNotFoundException
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.ViewDataBinding
import com.priribex.baselib.base.BaseActivity
import com.priribex.baselib.base.BaseViewModel
import com.priribex.baselib.utils.toast
import java.io.File

/**
 * A screen that takes its picture through the phone's camera app; [launched] survives a
 * re-created screen, so the camera app is asked once.
 */
abstract class CameraAppActivity<VM : BaseViewModel, B : ViewDataBinding> : BaseActivity<VM, B>() {

    /** True once the camera app was asked. */
    protected var launched = false
        private set

    /**
     * Registered as a property initializer, before the screen starts, as the Activity Result API
     * requires.
     */
    private val cameraLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onPictureResult(it.resultCode)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Restored before super.onCreate, so any code run by super.onCreate already sees the saved
        // flag.
        launched = savedInstanceState?.getBoolean(KEY_LAUNCHED) ?: false
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_LAUNCHED, launched)
    }

    /** Asks the camera app for a picture into [file]; false, after a toast, when there is none. */
    protected fun launchCamera(file: File): Boolean = try {
        cameraLauncher.launch(CameraCapture.captureIntent(this, file))
        // Set only after launch returned without throwing, so a missing camera app leaves the flag
        // false.
        launched = true
        true
    } catch (e: ActivityNotFoundException) {
        toast("未找到相机应用")
        false
    }

    /** The camera app's answer; the picture is in the file when [CameraCapture.pictureTaken]. */
    protected abstract fun onPictureResult(resultCode: Int)

    private companion object {
        const val KEY_LAUNCHED = "camera_launched"
    }
}
