/*
 * Supplies exchange rates as a flow of per-currency results, splitting the requested currencies
 * into groups that each load from a different source. USD and EUR come from currency instruments
 * in the instruments repository. GBP, AUD, CNY and CHF come from one web service rate request per
 * currency against RUB. Any other currency adds nothing. Each group loads through loadDataFlow,
 * which is given read and write access to a shared rate cache keyed by the cache's rateKey plus
 * the currency name. The group results are then spread per currency and merged into one map, which
 * getExchangeRates reshapes with toExchangeRatesHolder.
 */
package share.instrument.data.repository

import market.cache.CurrencyRateStorage
import app.currency5.CurrencyRateSource
import inv.network.api.WebServiceExecutor
import inv.network.entity.currency.CurrencyType
import inv.network.entity.enums.CurrencyGroup
import inv.network.entity.enums.InstrumentType
import inv.network.entity.enums.toMainType
import inv.network.entity.exrate.Exrate
import inv.network.entity.instrument.CurrencyTicker
import inv.network.extensions.toInvestorResult
import inv.network.request.ExrateRequest
import inv.network.toExchangeRatesHolder
import inv.util.result.InvestorResult
import inv.util.result.combineResults
import inv.util.result.loadDataFlow
import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * getCachedRates and storeRates share one key form, so the rates they write can be read back by
 * any group.
 */
class CurrencyGetterImpl(
    private val repository: InstrumentsRepository,
    private val webServiceExecutor: WebServiceExecutor,
    private val rateCache: CurrencyRateStorage
) : CurrencyRateSource {

    /**
     * Returns only the requested currencies present in the cache. For {USD, EUR} with only USD
     * cached it gives {USD=rate}, and the completeness check in observeExchangeRates then rejects
     * it because EUR is missing.
     */
    private fun getCachedRates(catalase: Set<CurrencyType>): Map<CurrencyType, BigDecimal>? {
        val values = catalase.mapNotNull { type ->
            rateCache.cache[rateCache.rateKey + "_${type.name}"]?.let { type to it }
        }.toMap()

        // If none of the keys are cached, it returns null instead of an empty map.
        return values.ifEmpty { null }
    }

    /**
     * drop(1) skips the first emission of the repository flow, and first() suspends for the next
     * one. An Error is passed through unchanged. Loading and Success keep only USD and EUR
     * instruments, each mapped to its step value.
     */
    private suspend fun getRatesFromCurrencyInstruments(): InvestorResult<Map<CurrencyType, BigDecimal>> =
        repository
            .getInstrumentsByMainType(InstrumentType.CURRENCY.toMainType(), false)
            .drop(1)
            .first()
            .let { result ->
                when (result) {
                    is InvestorResult.Error -> result
                    is InvestorResult.Loading -> InvestorResult.Loading(
                        data = result.data?.mapNotNull { each ->
                            val key = when (each.instrument.ticker) {
                                CurrencyTicker.USD.ticker -> CurrencyType.USD
                                CurrencyTicker.EUR.ticker -> CurrencyType.EUR
                                else -> null
                            }
                            // Any other ticker gives a null key, which mapNotNull removes. If two
                            // instruments share a ticker, toMap keeps the later one.
                            key?.let { it to each.step }
                        }?.toMap()
                    )
                    is InvestorResult.Success -> InvestorResult.Success(
                        code = result.code,
                        data = result.data.mapNotNull { each ->
                            val key = when (each.instrument.ticker) {
                                CurrencyTicker.USD.ticker -> CurrencyType.USD
                                CurrencyTicker.EUR.ticker -> CurrencyType.EUR
                                else -> null
                            }
                            key?.let { it to each.step }
                        }.toMap()
                    )
                }
            }


    /**
     * Writes under the same "rateKey_NAME" string that getCachedRates reads, overwriting any
     * earlier value for that currency.
     */
    private fun storeRates(rates: Map<CurrencyType, BigDecimal>) {
        rates.forEach { (type, value) ->
            rateCache.cache.put(
                "${rateCache.rateKey}_${type.name}",
                value
            )
        }
    }


    /**
     * Spreads one group-level result across its currencies. An Error is copied to every requested
     * key. Loading without data gives every key Loading(null). Loading with data, and Success,
     * only cover the currencies present in the data, so a requested currency missing from a
     * Success is absent from the output.
     */
    private fun mapResultToRates(
        rates: InvestorResult<Map<CurrencyType, BigDecimal>>,
        keys: Set<CurrencyType>
    ): Map<CurrencyType, InvestorResult<BigDecimal>> =
        when (rates) {
            is InvestorResult.Error -> buildMap {
                    keys.map { key ->
                        key to rates
                    }.let { putAll(it.toMap()) }
                }
            is InvestorResult.Loading -> {
                rates.data?.mapValues { each ->
                    InvestorResult.Loading(data = each.value)
                } ?: buildMap {
                    keys.map { key -> key to InvestorResult.Loading<BigDecimal>(null) }
                        .let { putAll(it.toMap()) }
                }
            }
            is InvestorResult.Success -> {
                rates.data.mapValues { each ->
                    InvestorResult.Success(data = each.value)
                }
            }
        }




    private suspend fun getExByExrate(request: ExrateRequest): InvestorResult<List<Exrate>> =
        webServiceExecutor.getExrate(request).toInvestorResult()

    /**
     * Each merged per-currency map from observeExchangeRates is converted into a single result
     * with toExchangeRatesHolder.
     */
    override fun getExchangeRates(catalase: Set<CurrencyType>): Flow<InvestorResult<Map<CurrencyType, BigDecimal>>> =
        observeExchangeRates(catalase).map { it.toExchangeRatesHolder() }


    override fun observeExchangeRates(catalase: Set<CurrencyType>): Flow<Map<CurrencyType, InvestorResult<BigDecimal>>> {
        // For example, {USD, GBP, RUB} becomes MainGroup={USD}, ExtGroup={GBP}, Ungrouped={RUB}.
        val sets = catalase.groupBy { type ->
            when(type) {
                CurrencyType.USD, CurrencyType.EUR -> CurrencyGroup.MainGroup
                CurrencyType.GBP, CurrencyType.AUD, CurrencyType.CNY, CurrencyType.CHF -> CurrencyGroup.ExtGroup
                else -> CurrencyGroup.Ungrouped
            }
        }.mapValues { (_, value) -> value.toSet() }

        // Produces one flow per non-empty group, so only groups that have at least one requested
        // currency are loaded.
        return sets.map { (catalog, keys) ->
            when(catalog) {
                // The lambdas fetch, read the cache, write the cache, and judge a cached map
                // usable only if it holds every key in this group. A null cache read counts as
                // unusable.
                CurrencyGroup.MainGroup -> loadDataFlow<Map<CurrencyType, BigDecimal>>(
                    false,
                    { getRatesFromCurrencyInstruments() },
                    { getCachedRates(keys) },
                    { storeRates(it) },
                    { it?.keys?.containsAll(keys) ?: false }

                ).map { result ->
                    mapResultToRates(rates = result, keys = keys)
                }
                CurrencyGroup.ExtGroup -> loadDataFlow<Map<CurrencyType, BigDecimal>>(
                    false,
                    // Each extra currency is requested against RUB for the last day, then the results are merged.
                    {
                        // Builds one single-value flow per extra currency, each making its own
                        // rate request.
                        keys
                            .map { currency ->
                                flow<InvestorResult<Pair<CurrencyType, BigDecimal>>> {
                                    // The window runs from 86400 seconds before now to now, in
                                    // epoch seconds. currentTimeMillis is read twice, so endTime
                                    // can be slightly later than startTime plus 86400.
                                    when(val result = getExByExrate(
                                        request = ExrateRequest(
                                            baseCurrency = CurrencyType.RUB.name,
                                            startTime = System.currentTimeMillis() / 1000 - 86400,
                                            endTime = System.currentTimeMillis() / 1000,
                                            targetCurrency = currency.name
                                        )
                                    )) {
                                        is InvestorResult.Error -> emit(result)
                                        is InvestorResult.Loading -> emit(
                                            InvestorResult.Loading(
                                                data = result.data?.let {
                                                    // An empty rate list gives a rate of ONE; otherwise
                                                    // the first entry's value is used.
                                                    currency to if (it.isEmpty()) BigDecimal.ONE else it.first().value
                                                }
                                        ))
                                        is InvestorResult.Success -> emit(
                                            InvestorResult.Success(
                                                code = result.code,
                                                data = currency to if (result.data.isEmpty()) BigDecimal.ONE else result.data.first().value
                                        ))
                                    }
                                }
                            }
                            .let { flows ->
                                combine(flows) {
                                    // combineResults merges the per-currency results into one
                                    // result holding a list of pairs, which is then turned into a
                                    // currency-to-rate map.
                                    it.toList().combineResults().let { result ->
                                        when(result) {
                                            is InvestorResult.Error -> result
                                            is InvestorResult.Loading -> InvestorResult.Loading(
                                                data = result.data?.toMap()
                                            )
                                            is InvestorResult.Success -> InvestorResult.Success(
                                                code = result.code,
                                                data = result.data.toMap()
                                            )
                                        }
                                    }
                                }
                            }.first()
                    },
                    { getCachedRates(keys) },
                    { storeRates(it) },
                    { it?.keys?.containsAll(keys) ?: false }

                ).map { result ->
                    mapResultToRates(rates = result, keys = keys)
                }
                // Currencies outside both groups get an empty map, so they never appear in the
                // merged output.
                CurrencyGroup.Ungrouped -> flowOf(emptyMap<CurrencyType, InvestorResult<BigDecimal>>())
            }
        }.let {
            // When no currency is requested, there are no group flows, and a single empty map is
            // returned instead.
            if (it.isNotEmpty()) {
                // combine emits only after every group flow has emitted once, then again on each
                // later emission. The groups hold disjoint keys, so the folded + never overwrites
                // one group's entry with another's.
                combine(it) { mapsList ->
                    mapsList.fold(initial = emptyMap<CurrencyType, InvestorResult<BigDecimal>>()) { accumulator, currentMap ->
                        accumulator + currentMap
                    }
                }
            } else flowOf(emptyMap<CurrencyType, InvestorResult<BigDecimal>>())
        }
    }
}
