package com.priribex.client.bean

import android.widget.ImageView

/**
 * An uploaded picture: the local file, the view it was picked for and its address on the server.
 */
class UploadImageBean(var filePath: String, var imageView: ImageView, var fileUrl: String?)
