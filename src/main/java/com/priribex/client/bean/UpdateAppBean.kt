/*
 * A plain holder with no comparison logic; VERSIONNUM starts empty and needUpdate false, so a
 * fresh instance never asks for an update.
 */
package com.priribex.client.bean

/**
 * The latest app version. STATE "1" forces the update; needUpdate is set on the device when
 * VERSIONNUM is newer than the installed version code.
 */
class UpdateAppBean {
    /**
     * Kept as text, so it has to be parsed to a number before it can be compared with an integer
     * version code.
     */
    var VERSIONNUM: String = ""
    var VERSIONDETAIL: String? = null
    var STATE: String? = null
    var needUpdate: Boolean = false
}
