package inv.network

import inv.network.entity.currency.CurrencyType

import java.math.BigDecimal

/**
 * The function that gets the exchange rate for the given currency, falling back to one when no
 * rate is known.
 */
data class ExchangeRateGetter(
    val exchangeRateHolder: Map<CurrencyType, BigDecimal>
) : (CurrencyType) -> BigDecimal {

    companion object {

        val DEFAULT = ExchangeRateGetter(emptyMap())
    }

    /**
     * A currency missing from the map converts at one, so amounts pass through unchanged.
     */
    override fun invoke(currencyType: CurrencyType): BigDecimal = exchangeRateHolder[currencyType] ?: BigDecimal.ONE
}
