/*
 * Top-level date and text helpers; clickDelay, hasNull and trimSpaces forward to the extensions of
 * the same names in ViewExt.
 */
package com.priribex.baselib.utils

import android.view.View
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

fun clickDelay(view: View, block: () -> Unit) = view.clickDelay(block)

fun hasNull(value: String?): Boolean = value.hasNull()

fun trimSpaces(value: String?): String? = value.trimSpaces()

/** An 11-digit mobile number with its middle four digits hidden. */
fun formatPhone(phone: String?): CharSequence {
    val value = phone ?: return ""
    // Example: "12345678901" gives "123****8901"; text of any other length comes back unchanged.
    return if (value.length == 11) value.take(3) + "****" + value.takeLast(4) else value
}

fun getCurYear(): Int = Calendar.getInstance().get(Calendar.YEAR)

/**
 * Text that does not match pattern throws ParseException; 0 is returned only for a null parse
 * result.
 */
fun toDateLong(date: String, pattern: String): Long =
    SimpleDateFormat(pattern, Locale.CHINA).parse(date)?.time ?: 0L

fun Long.toDateStr(pattern: String): String = SimpleDateFormat(pattern, Locale.CHINA).format(this)

/** A stored yyyyMMdd date as yyyy-MM-dd; any other text comes back unchanged. */
fun convertDate(date: String?): String? =
    if (date != null && date.length == 8 && date.all { it.isDigit() })
        "${date.substring(0, 4)}-${date.substring(4, 6)}-${date.substring(6)}" else date
