/*
 * SUCCESS and MSG start null and hold the answer's text as it was sent.
 */
package com.priribex.client.bean

/**
 * The face result of a device binding (queryFaceResult): SUCCESS "1" passed, MSG the text.
 */
class FaceResultBean {
    var SUCCESS: String? = null
    var MSG: String? = null
}
