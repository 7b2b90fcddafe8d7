package formatting

import app.locale.AppLocale
import java.math.BigDecimal

/** The number as the app's locale writes it, at most two fraction digits; no number gives an empty text. */
fun BigDecimal?.toDisplayString(): String = formatDecimal(AppLocale.locale)
