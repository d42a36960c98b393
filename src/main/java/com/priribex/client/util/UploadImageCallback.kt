/*
 * Hands the picture selector's result to CommonViewModel.uploadImage. Both public constructors
 * wrap the host's mViewModel in a lambda, so the view model is read only when a result arrives,
 * not when the callback is built. A fragment or an activity can host it, as long as its view model
 * is a CommonViewModel.
 */
package com.priribex.client.util

import android.widget.ImageView
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.priribex.baselib.base.BaseActivity
import com.priribex.baselib.base.BaseFragment
import com.priribex.client.base.CommonViewModel

/**
 * The gallery result of one picture slot: the picked picture is uploaded as type through the
 * screen's view model, whose uploadImageData then carries it back with imageView. Cancelling the
 * gallery changes nothing.
 */
class UploadImageCallback private constructor(
    private val imageView: ImageView,
    private val viewModel: () -> CommonViewModel,
    private val type: String
) : OnResultCallbackListener<LocalMedia> {

    constructor(imageView: ImageView, fragment: BaseFragment<out CommonViewModel, *>, type: String) :
            this(imageView, { fragment.mViewModel }, type)

    constructor(imageView: ImageView, activity: BaseActivity<out CommonViewModel, *>, type: String) :
            this(imageView, { activity.mViewModel }, type)

    override fun onResult(result: ArrayList<LocalMedia>?) {
        // Only the first picked item is used; a null list, an empty list or an empty path returns
        // without uploading.
        val path = result?.firstOrNull()?.availablePath
        if (path.isNullOrEmpty()) return
        viewModel().uploadImage(path, imageView, type)
    }

    override fun onCancel() {
    }
}
