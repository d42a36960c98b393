/*
 * A mutable holder with no logic; both strings start empty rather than null, and select starts
 * false.
 */
package com.priribex.client.bean

/**
 * A business scope: its name (SCOBUS) and its merchant type code (MERTYP); select marks the one
 * picked on the screen.
 */
class ScobusBean {
    var SCOBUS: String = ""
    var MERTYP: String = ""
    var select: Boolean = false
}
