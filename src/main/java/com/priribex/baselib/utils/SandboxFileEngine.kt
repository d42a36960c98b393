/*
 * Plugs into PictureSelector's step that turns a picked Uri into a file.
 */
package com.priribex.baselib.utils

import android.content.Context
import com.luck.picture.lib.engine.UriToFileTransformEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.utils.SandboxTransformUtils

/** Copies a picked picture into the app's own storage so it can be read and uploaded. */
class SandboxFileEngine private constructor() : UriToFileTransformEngine {

    override fun onUriToFileAsyncTransform(
        context: Context, srcPath: String?, mineType: String?, call: OnKeyValueResultCallbackListener?
    ) {
        // The copy runs on the calling thread, and its path goes straight back to call, keyed by
        // srcPath.
        call?.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType))
    }

    companion object {
        fun create() = SandboxFileEngine()
    }
}
