/*
 * A Serializable holder for one enterprise query hit; every field, the dates included, stays
 * nullable text, so nothing here parses or checks them.
 */
package com.priribex.client.bean

import java.io.Serializable

/**
 * An enterprise found by the enterprise query. Dates are yyyy-MM-dd, endDate may be "长期".
 */
class EnterpriseBean : Serializable {
    var creditCode: String? = null
    var name: String? = null
    var startDate: String? = null
    var endDate: String? = null
    var provinceName: String? = null
    var cityName: String? = null
    var areaName: String? = null
    var address: String? = null
}
