package com.priribex.client.bean

import java.io.Serializable

/**
 * The outcome of a face check, shown by the auth result screen.
 */
class FaceRecognitionBean(
    var isSuccess: Boolean = false,
    var errorString: String? = null
) : Serializable
