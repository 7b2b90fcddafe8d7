package formatting

import java.math.BigDecimal
import java.util.Locale
import unnamed.CommonUtils2

/** The number as the locale writes it, at most two fraction digits; no number gives an empty text. */
fun BigDecimal?.formatDecimal(locale: Locale): String =
    this?.let { CommonUtils2.formatDecimalForLocale(it, locale) } ?: ""
