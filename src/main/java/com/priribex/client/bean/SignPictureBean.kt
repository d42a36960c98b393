package com.priribex.client.bean

import android.widget.ImageView

/**
 * A signed picture address (DATA) and the view that shows it.
 */
class SignPictureBean(var DATA: String? = null, var imageView: ImageView? = null)
