/*
 * Looks up each currency's exchange rate as an InvestorResult, so callers can tell whether it is
 * ready, loading or failed; unknown currencies fall back to oneResult.
 */
package inv.network

import inv.network.entity.currency.CurrencyType
import inv.network.extensions.oneResult
import inv.util.result.InvestorResult

import java.math.BigDecimal

/**
 * The function that gets the exchange rate for the given currency as an [InvestorResult].
 */
data class ExchangeRateGetterTransient(
    val exchangeRateHolder: Map<CurrencyType, InvestorResult<BigDecimal>>
) : (CurrencyType) -> InvestorResult<BigDecimal> {

    companion object {

        /**
         * Every currency starts as Loading with no data, so isConversionAvailable stays false for
         * any pair.
         */
        val LOADING = ExchangeRateGetterTransient(
            CurrencyType.values().associateWith { InvestorResult.Loading(null) }
        )

        val DEFAULT = ExchangeRateGetterTransient(emptyMap())
    }

    override fun invoke(currencyType: CurrencyType): InvestorResult<BigDecimal> =
        exchangeRateHolder[currencyType] ?: oneResult

    fun isConversionAvailable(from: CurrencyType, to: CurrencyType): Boolean =
        invoke(from) is InvestorResult.Success && invoke(to) is InvestorResult.Success
}
