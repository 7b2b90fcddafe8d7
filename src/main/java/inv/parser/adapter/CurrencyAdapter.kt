/*
 * Moshi adapter that maps ISO 4217 codes to Currency and back.
 */
package inv.parser.adapter

import java.util.Currency
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

object CurrencyAdapter {

    @FromJson
    fun fromJson(isoCode: String): Currency {
        // An unknown code throws IllegalArgumentException.
        return Currency.getInstance(isoCode)
    }

    @ToJson
    fun toJson(currency: Currency): String {
        return currency.currencyCode
    }
}
