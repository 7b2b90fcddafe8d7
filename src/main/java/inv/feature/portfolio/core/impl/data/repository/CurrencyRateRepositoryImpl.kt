/*
 * Builds a map of exchange rates for the requested currencies and wraps it in a MoneyExchanger.
 * RUB is always one. Market-traded currencies come from instrument prices. Other currencies, and
 * any market rate that is missing, fall back to the latest bank rate from the past day. Both
 * sources read the cache first and store valid new values back into it. Errors are reported to
 * analytics and the currency is skipped; cancellation is rethrown.
 */
package inv.feature.portfolio.core.impl.data.repository

import app.portfolio.analytics.PortfolioAnalyticsListener
import app.portfolio.cache.CurrencyCache
import app.positions.config.PositionsConfig
import currency.CurrencyConstants
import app.portfolio.data.RateRepository
import app.portfolio5.MoneyExchanger
import app.portfolio.flags.PortfolioFeatureFlags
import inv.feature.portfolio.analytics.api.model.PortfolioAnalyticsError
import inv.feature.portfolio.core.impl.data.model.ExratePostBodyDto
import inv.network.apollo.type.InstrumentKeyRq
import app.money2.rubCurrency
import app.instrument.sync.InstrumentKeyApi
import app.instrument.sync.PortfolioApi
import decimals.DecimalUtils
import java.math.BigDecimal
import java.time.Instant
import java.time.Period
import java.util.Currency
import kotlin.coroutines.cancellation.CancellationException

class CurrencyRateRepositoryImpl(
    private val rateConfig: PositionsConfig,
    private val marketRateApi: InstrumentKeyApi,
    private val bankRateApi: PortfolioApi,
    private val rateStorage: CurrencyCache,
    private val analytics: PortfolioAnalyticsListener,
    private val featureFlags: PortfolioFeatureFlags,
) : RateRepository {
    private val supportedCurrencies = if (featureFlags.isCurrencyCatalogForMdataRatesEnabled) {
        rateConfig.extraParams.keys.map { Currency.getInstance(it) }
    } else {
        listOf(CurrencyConstants.usd, CurrencyConstants.eur)
    }

    private val instrumentCodes = if (featureFlags.isCurrencyCatalogForMdataRatesEnabled) {
        rateConfig.extraParams.map {
            Currency.getInstance(it.key) to it.value
        }.toMap()
    } else {
        mapOf(
            CurrencyConstants.usd to rateConfig.usdTicker,
            CurrencyConstants.eur to rateConfig.eurTicker,
        )
    }

    /**
     * Reverse lookup from instrument code to currency, used to match returned instruments to
     * currencies. If two currencies share a code, the later one wins.
     */
    private val currencyByCode = instrumentCodes.entries.associateByTo(
        LinkedHashMap(),
        { it.value },
        { it.key },
    )

    override suspend fun fetchRates(
        currencies: List<Currency>
    ): MoneyExchanger {
        val resultMap = mutableMapOf<Currency, BigDecimal>()
        val marketCurrenciesList = currencies.filter { supportedCurrencies.contains(it) }

        val marketRates = loadMarketRates(marketCurrenciesList)

        // A currency whose rate stays null is left out of the result, so callers find no entry
        // rather than an error. For example, with [RUB, USD, JPY] and no USD market price, RUB is
        // 1 and USD and JPY go to bank rates.
        currencies.forEach { currency ->
            val rate = when {
                currency == rubCurrency -> BigDecimal.ONE
                supportedCurrencies.contains(currency) -> marketRates[currency] ?: loadBankRate(currency)
                else -> loadBankRate(currency)
            }
            rate?.let { resultMap[currency] = it }
        }
        return MoneyExchanger(resultMap)
    }

    private suspend fun loadBankRate(currency: Currency): BigDecimal? {
        // A cached rate skips the network call entirely.
        rateStorage.getRate(currency)?.let { return it }

        val now = Instant.now()
        // Bank rates against RUB over the last day
        val exrates = runCatching {
            bankRateApi.getExrates(
                ExratePostBodyDto(
                    rubCurrency.currencyCode,
                    now.epochSecond,
                    "day",
                    false,
                    now.minus(Period.ofDays(1)).epochSecond,
                    currency.currencyCode,
                )
            )
        }.getOrElse {
            // runCatching would otherwise swallow coroutine cancellation.
            if (it is CancellationException) throw it
            analytics.onErrorDismissed(PortfolioAnalyticsError.EXRATE_ERR)
            return null
        }

        // An empty response returns null, and nothing is cached.
        val latest = exrates.maxByOrNull { it.timestamp } ?: return null
        return latest.value?.takeIf { DecimalUtils.isValid(it) }?.also {
            rateStorage.putRate(it, currency)
        }
    }

    private suspend fun loadMarketRates(supported: List<Currency>): Map<out Currency?, BigDecimal?> = runCatching {
        if (supported.isEmpty()) return@runCatching emptyMap()
        val cachedRates = rateStorage.buildRateMap(supported)
        // Only currencies with no cached rate are requested from the market API.
        val missingCurrencies = supported.filter { cachedRates[it] == null }
        val keys = missingCurrencies
            .mapNotNull(instrumentCodes::get)
            .map { InstrumentKeyRq(it, classCode = rateConfig.currenciesClassCode) }
        // If none of the missing currencies has an instrument code, only cached rates are
        // returned.
        if (keys.isEmpty()) return@runCatching cachedRates
        val instruments = marketRateApi.removeKeys(ArrayList(keys)).instruments.orEmpty().filterNotNull()
        // Last price first, close price as fallback
        val freshRates = instruments.associate { instrument ->
            val marketData = instrument.marketData
            val rate = marketData?.lastPrice?.takeIf { DecimalUtils.isValid(it) }
                ?: marketData?.closePrice?.takeIf { DecimalUtils.isValid(it) }
            // The event fires only when both prices are absent. If a price is present but invalid,
            // the rate is null and no event fires.
            if (marketData?.lastPrice == null && marketData?.closePrice == null) {
                analytics.onErrorDismissed(PortfolioAnalyticsError.CUR_MDATA_ERR)
            }
            // An unknown ticker gives a null key, which is why the map's key type is nullable.
            val currency = currencyByCode[instrument.ticker]
            rateStorage.putRateIfValid(rate, currency)
            currency to rate
        }
        // On a shared key, fresh rates replace cached ones. A null fresh rate makes fetchRates
        // fall back to the bank rate.
        cachedRates + freshRates
    }.getOrElse {
        if (it is CancellationException) throw it
        // Any failure also drops the cached rates, so every supported currency falls back to bank
        // rates.
        analytics.onErrorDismissed(PortfolioAnalyticsError.CUR_MDATA_ERR)
        emptyMap()
    }
}
