package amountformat

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * An amount as the money operations show it: thousands split by spaces, a comma before the
 * kopecks, at most two decimals and no trailing zeros ("1 500,5").
 */
fun BigDecimal.formatAmount(): String {
    val symbols = DecimalFormatSymbols(Locale.ROOT).apply {
        groupingSeparator = ' '
        decimalSeparator = ','
    }
    val format = DecimalFormat("#,##0.##", symbols).apply { roundingMode = RoundingMode.DOWN }
    return format.format(this)
}

/**
 * Reads back a text that formatAmount wrote (spaces, including non-breaking ones, dropped and a
 * comma taken as the decimal point); null when it is no number.
 */
fun String.parseAmountToBigDecimalOrNull(): BigDecimal? =
    filterNot { it.isWhitespace() || it == '\u00A0' || it == '\u202F' }
        .replace(',', '.')
        .toBigDecimalOrNull()
