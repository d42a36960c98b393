/*
 * Reads the running package's name and version code, the code as a long on every API level through
 * PackageInfoCompat.
 */
package com.priribex.baselib.utils

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat

object AppUtils {

    fun getVersionCode(context: Context): Long =
        PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))

    fun getPackageName(context: Context): String? = context.packageName
}
