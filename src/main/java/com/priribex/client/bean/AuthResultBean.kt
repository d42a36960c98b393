/*
 * Both codes are kept as text, so a pass test compares SUCCESS with the string "1".
 */
package com.priribex.client.bean

/**
 * The face authentication result: SUCCESS "1" passed, else PROGRESS says where it stands.
 */
class AuthResultBean {
    var SUCCESS: String? = null
    var PROGRESS: String? = null
}
