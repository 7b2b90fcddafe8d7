/*
 * Moshi adapter mapping ISO currency-code strings in JSON to java.util.Currency and back.
 */
package inv.feature.nontrade.impl.data.util

import java.util.Currency
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

internal object CurrencyAdapter {
    @FromJson
    fun fromJson(isoCode: String): Currency {
        // Currency.getInstance throws IllegalArgumentException for an unknown code, which fails
        // parsing.
        return Currency.getInstance(isoCode)
    }

    @ToJson
    fun toJson(currency: Currency): String {
        return currency.currencyCode
    }
}
