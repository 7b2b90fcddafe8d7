package inv.parser.adapter

import java.util.Currency
import pg.f_2
import pg.m_2

object CurrencyAdapter {

    @f_2
    fun fromJson(isoCode: String): Currency {
        // An unknown ISO 4217 code throws IllegalArgumentException.
        return Currency.getInstance(isoCode)
    }

    @m_2
    fun toJson(currency: Currency): String {
        return currency.currencyCode
    }
}
