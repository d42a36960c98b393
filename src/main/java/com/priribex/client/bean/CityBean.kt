package com.priribex.client.bean

import java.io.Serializable

/**
 * The city chosen on the address screen ("update_coordinate_success").
 */
class CityBean(var city: String? = null) : Serializable
