package decimals

import java.math.BigDecimal
import unnamed.CommonUtils2

/** Above the largest double, so it cannot be shown as a number (a price feed's "no limit" value). */
fun BigDecimal.isPositiveInfinity(): Boolean = toDouble() == Double.POSITIVE_INFINITY

/**
 * This value as [CommonUtils2.formatNumber] writes it, with at most [maxDigits] and at least
 * [minDigits] decimals; with [showZero] false a zero is written as a plain "0".
 */
fun BigDecimal.toString(maxDigits: Int, minDigits: Int, showZero: Boolean): String =
    CommonUtils2.formatNumber(this, maxDigits, minDigits, showZero)
