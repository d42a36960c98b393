/*
 * Glide helpers for ImageViews; callers pass getOptions or getOptionsNormal to loadImage.
 */
package com.priribex.baselib.utils

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

object GlideUtils {

    fun loadImage(imageView: ImageView, model: Any?, options: RequestOptions) {
        // Glide.with(imageView) ties the request to the view's host, so the load stops when that
        // host is destroyed.
        Glide.with(imageView).load(model).apply(options).into(imageView)
    }

    /** For pictures from the server: cropped to fill their view. */
    fun getOptions(): RequestOptions = RequestOptions().centerCrop()

    /** For the app's own icons: shown whole. */
    fun getOptionsNormal(): RequestOptions = RequestOptions().fitCenter()
}
