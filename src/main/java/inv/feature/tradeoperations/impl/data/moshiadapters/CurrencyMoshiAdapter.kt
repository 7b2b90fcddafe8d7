/*
 * Converts ISO 4217 currency codes to java.util.Currency and back; an unrecognized code makes
 * Currency.getInstance throw IllegalArgumentException, which is not caught here.
 */
package inv.feature.tradeoperations.impl.data.moshiadapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.Currency

internal object CurrencyMoshiAdapter {
    @FromJson
    fun fromJson(isoCode: String): Currency {
        return Currency.getInstance(isoCode)
    }

    @ToJson
    fun toJson(currency: Currency): String {
        return currency.currencyCode
    }
}
