/*
 * Sums and converts money text with BigDecimal. add counts blank text or "null" as zero, so
 * add("150", null) gives "150". changeF2Y("12345") gives "123.45".
 */
package com.priribex.baselib.utils

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Amounts travel in fen (分) as text; changeF2Y shows them in yuan (元). A value that is not a
 * number makes changeF2Y throw.
 */
object AmountUtils {

    fun add(a: String?, b: String?): String = (fen(a) + fen(b)).toPlainString()

    fun changeF2Y(amount: String?): String =
        BigDecimal(amount).divide(BigDecimal(100)).setScale(2, RoundingMode.HALF_UP).toPlainString()

    private fun fen(amount: String?): BigDecimal = if (amount.hasNull()) BigDecimal.ZERO else BigDecimal(amount)
}
