package formatting

import app.locale.AppLocale
import app.overview.format.formatNumber
import java.util.Currency

/**
 * A margin value as the server sends it (a plain decimal string) shown as an amount: grouped, with
 * two decimals and the currency's symbol, e.g. "12500.5" in RUB gives "12 500,50 ₽" under a Russian
 * locale. Text that is not a number is shown as it came.
 */
fun String.formatValue(currency: String): String {
    val number = trim().toBigDecimalOrNull() ?: return this
    val symbol = runCatching { Currency.getInstance(currency).getSymbol(AppLocale.locale) }.getOrDefault(currency)
    return "${number.formatNumber(2)} $symbol"
}
