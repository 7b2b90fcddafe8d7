package decimals

import java.math.BigDecimal

/** Above the largest double, so it cannot be shown as a number (a price feed's "no limit" value). */
fun BigDecimal.isPositiveInfinity(): Boolean = toDouble() == Double.POSITIVE_INFINITY

/**
 * This value as [DecimalUtils.format] writes it, with at most [maxFractionDigits] and at least
 * [minFractionDigits] decimals; [withPlusSign] puts "+" before a positive value.
 */
fun BigDecimal.toString(maxFractionDigits: Int, minFractionDigits: Int, withPlusSign: Boolean): String {
    val text = DecimalUtils.format(this, maxFractionDigits, minFractionDigits)
    return if (withPlusSign && signum() > 0) "+$text" else text
}
