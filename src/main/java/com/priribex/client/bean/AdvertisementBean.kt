/*
 * A Serializable holder in which every field except androidopenaddress starts null; expand stays
 * raw JSON text, and whoever needs its flags parses it.
 */
package com.priribex.client.bean

import java.io.Serializable

/**
 * A banner, notice picture or menu entry. opentype: 1 a class of this app, 2 and 3 a web page,
 * 4 handled by title. expand is a JSON object with the optional flags realnameFlag and isTab.
 */
class AdvertisementBean : Serializable {
    var title: String? = null
    var imageurl: String? = null
    var opentype: String? = null
    /** Non-null: it is handed to ComponentName(pkg, cls), whose class name must not be null. */
    var androidopenaddress: String = ""
    var expand: String? = null
}
