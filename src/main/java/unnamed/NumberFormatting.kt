package unnamed

import java.math.BigDecimal

/**
 * This value with exactly [digits] fraction digits (rounded half up) in the app's locale; without
 * [withDelimiter] the integer digits are not grouped.
 */
fun BigDecimal.formatNumber(digits: Int, withDelimiter: Boolean = true): String =
    if (withDelimiter) CommonUtils2.formatNumber(this, digits) else CommonUtils2.formatNumber(this, digits, 0)
