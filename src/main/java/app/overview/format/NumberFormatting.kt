package app.overview.format

import app.locale.AppLocale
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat

/**
 * The number in the app locale, rounded half up to at most [maxDigits] fraction digits and shown
 * with at least [minDigits]; [withDelimiter] groups the integer digits. 1234.5 with (2, 0, false)
 * gives "1234,5".
 */
fun BigDecimal.formatNumber(maxDigits: Int, minDigits: Int = maxDigits, withDelimiter: Boolean = true): String {
    val formatter = NumberFormat.getNumberInstance(AppLocale.locale).apply {
        maximumFractionDigits = maxDigits
        minimumFractionDigits = minDigits.coerceAtMost(maxDigits)
        isGroupingUsed = withDelimiter
    }
    return formatter.format(setScale(maxDigits, RoundingMode.HALF_UP))
}
