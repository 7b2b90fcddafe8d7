package inv.feature.tradeoperations.impl.data.moshiadapters

import pg.f_2
import pg.m_2
import java.util.Currency

internal object CurrencyMoshiAdapter {
    /**
     * Currency.getInstance throws for codes that are not ISO 4217; there is no fallback.
     */
    @f_2
    fun fromJson(isoCode: String): Currency {
        return Currency.getInstance(isoCode)
    }

    @m_2
    fun toJson(currency: Currency): String {
        return currency.currencyCode
    }
}
