/*
 * XmlHelper fills both String fields from child elements of the same names.
 */
package com.priribex.baselib.bean

/**
 * A province, city or area: AREACOD is the code sent as PARCOD for the next level.
 */
class NewCityBean {
    var AREACOD: String = ""
    var AREANAM: String? = null
}
