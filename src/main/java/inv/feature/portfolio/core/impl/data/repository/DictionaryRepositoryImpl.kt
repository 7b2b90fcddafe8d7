/*
 * Supplies fund DTOs and a map of currency info keyed by currency, reading each from its cache
 * first and loading from its source only when the cache returns null. On a cache miss, the
 * currency response goes through the converter and the fund list is used as returned; either
 * result is written back to its cache and then returned. Failures other than cancellation become
 * null, so callers see missing data rather than an exception.
 */
package inv.feature.portfolio.core.impl.data.repository

import app.portfolio.cache.CurrencyCache
import app.portfolio.cache.PortfolioStore
import portfolio.agreement.InstrumentListConverter
import currency2.CurrencyInfo
import app.settings.DeviceInfoSource
import inv.feature.portfolio.core.impl.data.model.SberBpifDto
import java.util.Currency
import java.util.concurrent.CancellationException
import app.instrument.sync.InstrumentKeyApi
import app.instrument.sync.PortfolioApi
import app.portfolio.data.BpifRepository2

internal class DictionaryRepositoryImpl(
    private val sessionProvider: DeviceInfoSource,
    private val currencyRemoteSource: InstrumentKeyApi,
    private val fundRemoteSource: PortfolioApi,
    private val currencyCache: CurrencyCache,
    private val fundCache: PortfolioStore,
    private val currencyConverter: InstrumentListConverter
) : BpifRepository2 {

    override suspend fun fetchBpifs(): List<SberBpifDto>? {
        // Only a null cache result triggers the load, so an empty cached list is returned as is.
        return fundCache.getSberFunds2() ?: loadAndCacheSberFunds()
    }

    override suspend fun fetchBalances(): Map<Currency, CurrencyInfo>? {
        val currencies = currencyCache.getCurrencies() ?: loadAndCacheCurrencies()
        // A null list stays null; if two infos share a currency, associateBy keeps the last one.
        return currencies
            ?.associateBy(CurrencyInfo::currency)
    }

    // Any failure other than cancellation yields null.
    private suspend fun loadAndCacheCurrencies(): List<CurrencyInfo>? = try {
        val list = currencyConverter.convert(
            currencyRemoteSource.fetchKeyResponse()
        )

        // apply hands back the list unchanged, so a null conversion is returned without touching
        // the cache.
        list.apply {
            if (list != null) {
                currencyCache.setCurrencies(list)
            }
        }
    } catch (e: CancellationException) {
        // This catch comes before the Throwable catch so that coroutine cancellation propagates
        // instead of being turned into null.
        throw e
    } catch (e: Throwable) {
        null
    }

    // Any failure other than cancellation yields null.
    private suspend fun loadAndCacheSberFunds(): List<SberBpifDto>? = try {
        // The fund URL is the config endpoint's base URL with "bpif" appended and no separator
        // added.
        val list = fundRemoteSource.getBpifs(
            sessionProvider.getEnvironment().mconfigEndpoint.endpoint.baseUrl + "bpif"
        )

        list.apply {
            // The cache is written before the list is returned, so the next fetchBpifs call is
            // served from the cache.
            fundCache.setSberFunds(list)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        null
    }
}
