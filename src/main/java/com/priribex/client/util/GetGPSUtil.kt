/*
 * getLocalityCity asks lastKnownLocation for a cached fix and reverse-geocodes it into at most one
 * Address with Locale.CHINA. lastKnownLocation checks which location permissions are granted and
 * tries the GPS provider, then the network provider, among the enabled ones. No new location
 * update is ever requested, so a phone with no cached fix yields null. The class holds no state
 * and is reached through the single instance from getInstance.
 */
package com.priribex.client.util

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import androidx.core.content.ContextCompat
import java.util.Locale

/**
 * The city the phone is in: the last known location (GPS first, then the network provider) turned
 * into an address by the platform Geocoder. It never asks for permissions; without them, without a
 * fix or without a geocoder it answers null.
 */
class GetGPSUtil private constructor() {

    /** The first address at the last known location, or null when there is none. */
    fun getLocalityCity(context: Context?): Address? {
        context ?: return null
        return try {
            val location = lastKnownLocation(context) ?: return null
            // Checked after the location, so no geocoder is built when there is no fix.
            if (!Geocoder.isPresent()) return null
            // The synchronous overload with maxResults 1; firstOrNull covers both a null and an
            // empty list.
            @Suppress("DEPRECATION")
            Geocoder(context, Locale.CHINA).getFromLocation(location.latitude, location.longitude, 1)
                ?.firstOrNull()
        } catch (e: Exception) {
            // Any exception from the location service or the geocoder, such as an I/O failure, is
            // logged and becomes null.
            e.printStackTrace()
            null
        }
    }

    /**
     * The lint check is silenced because the grants are checked by hand below before any location
     * call.
     */
    @SuppressLint("MissingPermission")
    private fun lastKnownLocation(context: Context): Location? {
        val fine = granted(context, Manifest.permission.ACCESS_FINE_LOCATION)
        val coarse = granted(context, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Either grant is enough to go on; coarse alone only reaches the network provider, as GPS
        // below needs fine.
        if (!fine && !coarse) return null
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return null
        // getProviders(true) lists only enabled providers, so a disabled GPS falls straight
        // through to the network provider.
        val providers = manager.getProviders(true)
        if (fine && LocationManager.GPS_PROVIDER in providers) {
            manager.getLastKnownLocation(LocationManager.GPS_PROVIDER)?.let { return it }
        }
        if (LocationManager.NETWORK_PROVIDER in providers) {
            manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)?.let { return it }
        }
        return null
    }

    private fun granted(context: Context, permission: String) =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    companion object {
        private val instance = GetGPSUtil()

        @JvmStatic
        fun getInstance() = instance
    }
}
