package inv.network

import inv.network.entity.currency.CurrencyType
import inv.util.result.InvestorResult
import inv.util.result.combineResults

import java.math.BigDecimal

/**
 * Transforms a [ExchangeRateGetterTransient] in an [InvestorResult] of [ExchangeRateGetter].
 */
fun ExchangeRateGetterTransient.toExchangeRateGetter(): InvestorResult<ExchangeRateGetter> =
    when (val rates = exchangeRateHolder.toExchangeRatesHolder()) {
        is InvestorResult.Success -> InvestorResult.Success(rates.code, ExchangeRateGetter(rates.data))
        is InvestorResult.Loading -> InvestorResult.Loading(rates.data?.let { ExchangeRateGetter(it) })
        is InvestorResult.Error -> rates
    }

/**
 * Transforms an [ExchangeRateGetter] in an [ExchangeRateGetterTransient] whose exchange rates are
 * all in [InvestorResult.Success].
 */
fun ExchangeRateGetter.toExchangeRateGetterTransient(): ExchangeRateGetterTransient =
    ExchangeRateGetterTransient(exchangeRateHolder.toExchangeRatesHolderTransient())

/**
 * Transforms a [Map] of [InvestorResult] of [BigDecimal] in an [InvestorResult] of [Map]
 * of [CurrencyType] and [BigDecimal].
 */
fun Map<CurrencyType, InvestorResult<BigDecimal>>.toExchangeRatesHolder(): InvestorResult<Map<CurrencyType, BigDecimal>> {
    // Each entry becomes a result holding its key-value pair, so the whole map can be combined
    // into one result. A Loading entry keeps its pair only when it already has data. Failure
    // carries no data, so it is passed on unchanged under the new type.
    val pairs = map { (key, value) ->
        when (value) {
            is InvestorResult.Success -> InvestorResult.Success(value.code, key to value.data)
            is InvestorResult.Loading -> InvestorResult.Loading(value.data?.let { key to it })
            is InvestorResult.Error -> value
        }
    }
    // The combined result sets the state of the whole map. On Loading, any partial pairs are still
    // turned into a map, so callers can show the rates known so far.
    return when (val combined = pairs.combineResults()) {
        is InvestorResult.Success -> InvestorResult.Success(combined.code, combined.data.toMap())
        is InvestorResult.Loading -> InvestorResult.Loading(combined.data?.toMap())
        is InvestorResult.Error -> combined
    }
}

/**
 * Transforms a [Map] of [BigDecimal] in a [Map] of [CurrencyType] and [InvestorResult] of
 * [BigDecimal], which is [InvestorResult.Success] for every exchange rate.
 */
fun Map<CurrencyType, BigDecimal>.toExchangeRatesHolderTransient(): Map<CurrencyType, InvestorResult<BigDecimal>> =
    mapValues { InvestorResult.Success(it.value) }
