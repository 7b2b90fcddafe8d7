/*
 * Narrows and orders market instrument lists according to a FilterState, and derives filter option
 * lists and match counts from the same data. filterAndSortInstruments runs filterInstruments and
 * then, unless filterOnly is set, sortInstruments, all on the default dispatcher.
 * filterAndSortComposites reuses that path for InstrumentInfo by wrapping each item in
 * InstrumentCompositeWrapper. Sorting by amount needs exchange rates from getExchangeRateGetter,
 * which keeps a currency set and its rates in two mutable fields shared by every call.
 * getFilteringCounter pairs the store's filter state with an instruments flow and emits filtered
 * counts, and the private mapResult carries transforms through Success, Loading and Error.
 */
package ru.melrano.sberinvestor.market.doman.filtering

import inv.network.entity.enums.DictionaryInstrumentTypeName
import bonds.toFilterBondType
import app.coroutines.DispatcherProvider
import filters.FilterState
import filters.SortingSelection
import inv.network.ExchangeRateGetter
import inv.network.entity.currency.CurrencyType
import inv.network.entity.dictionary.Company
import inv.network.entity.dictionary.Country
import inv.network.entity.dictionary.Sector
import inv.network.entity.enums.getDictionaryInstrumentTypeByValue
import inv.network.entity.instrument.Instrument
import inv.network.entity.instrument.currencyType
import inv.util.result.InvestorResult
import app.instrument5.InstrumentHolder
import instruments.InstrumentInfo
import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import app.portfolio9.ByAmountAscending
import app.portfolio9.ByAmountDescending
import app.portfolio9.ByDaysToRedemptionAscending
import app.portfolio9.ByDaysToRedemptionDescending
import app.portfolio9.ByRankDescending
import app.portfolio9.ByValidNameAscending
import app.portfolio9.ByValidNameDescending
import app.portfolio9.ByValueAscending
import app.portfolio9.ByValueDescending
import app.portfolio9.ByVolToDayAscending
import app.portfolio9.ByVolToDayDescending
import app.portfolio9.ByYieldAscending
import app.portfolio9.ByYieldDescending
import app.portfolio9.InstrumentCompositeWrapper
import app.portfolio9.PortfolioStore
import instrument.view.InstrumentItemFactory
import app.currency5.CurrencyRateSource
import ru.melrano.sberinvestor.market.models.domain.SortingDirection
import share.instrument.data.repository.DictionaryRepository

class InstrumentsFilteringHelper(
    private val filterFlows: PortfolioStore,
    private val dictionaryRepository: DictionaryRepository,
    private val currencyGetter: CurrencyRateSource,
    private val dispatcherProvider: DispatcherProvider
) {

    /**
     * Currencies whose rates are held in cachedExchangeRates; both fields are replaced together,
     * and only after a successful fetch.
     */
    private var cachedCurrencies = setOf<CurrencyType>()
    private var cachedExchangeRates = mapOf<CurrencyType, BigDecimal>()

    /**
     * Each criterion that is set narrows a mutable copy in turn, so an instrument must pass every
     * active criterion; empty sets, null limits and false flags leave the list as it is.
     */
    private suspend fun filterInstruments(
        list: List<InstrumentHolder>,
        filterState: FilterState
    ): List<InstrumentHolder> {
        val resultList = list.toMutableList()
        // If the company dictionary does not load as Success, this step is skipped and no
        // instrument is removed by sector or country.
        if (filterState.sectors.isNotEmpty() || filterState.countries.isNotEmpty()) {
            val result = dictionaryRepository.getCompanies()
            if (result is InvestorResult.Success) {
                val sectors = filterState.sectors.map { it.id }.toSet()
                val countries = filterState.countries.map { it.id }.toSet()
                // A company is kept only when it matches every non-empty set; with sectors {1} and
                // no countries, a company in sector 1 stays whatever its country.
                val companyIds = result.data
                    .filterNot { company ->
                        (sectors.isNotEmpty() && company.sectorId !in sectors) ||
                                (countries.isNotEmpty() && company.countryId !in countries)
                    }
                    .map { it.id }
                    .toSet()
                // An instrument whose issuerId is not among the kept companies is dropped,
                // including one whose issuer is absent from the dictionary.
                resultList.retainAll { companyIds.contains(it.instrumentInfo.instrument.issuerId) }
            }
        }
        if (filterState.assets.isNotEmpty()) {
            val currencies = filterState.assets.map { it.currency }.toSet()
            resultList.retainAll { currencies.contains(it.instrumentInfo.instrument.currency) }
        }
        if (filterState.couponTypes.isNotEmpty()) {
            val couponTypes = filterState.couponTypes.map { it.value }
            resultList.retainAll { couponTypes.contains(it.instrumentInfo.instrument.couponType) }
        }
        // The limit is inclusive: with a limit of 30 days, an instrument with 30 days left stays.
        filterState.maxDaysToRedemption?.let { maxDays ->
            resultList.retainAll { it.instrumentInfo.instrument.daysToRedemption <= maxDays.days }
        }
        // Both the selected names and each instrument's type name go through
        // getDictionaryInstrumentTypeByValue, so they are compared in the same form.
        if (filterState.instrumentTypeNames.isNotEmpty()) {
            val instrumentTypeName = filterState.instrumentTypeNames.map {
                getDictionaryInstrumentTypeByValue(it.value)
            }
            resultList.retainAll {
                instrumentTypeName.contains(getDictionaryInstrumentTypeByValue(it.instrumentInfo.instrument.typeName))
            }
        }
        if (filterState.taxFree) {
            // compareTo is used instead of equals, because BigDecimal equality checks scale and a
            // tax of 0.00 must also count as zero.
            resultList.retainAll { it.instrumentInfo.instrument.tax.compareTo(BigDecimal.ZERO) == 0 }
        }
        if (filterState.issuerTypes.isNotEmpty()) {
            resultList.retainAll { filterState.issuerTypes.contains(it.instrumentInfo.instrument.toFilterBondType()) }
        }
        // With restricted items hidden, only instruments that are not qualified and have no survey
        // code at all remain.
        if (!filterState.showRestricted) {
            resultList.retainAll {
                val instrument = it.instrumentInfo.instrument
                !instrument.isQualified && instrument.surveyCode == null
            }
        }
        // With qualified items hidden, qualified instruments are removed, along with those whose
        // survey code is in excludedSurveyCodes; other survey codes pass this step.
        if (!filterState.showQualified) {
            resultList.removeAll {
                val instrument = it.instrumentInfo.instrument
                val surveyCode = instrument.surveyCode
                instrument.isQualified ||
                        (surveyCode != null && InstrumentItemFactory.excludedSurveyCodes.contains(surveyCode))
            }
        }
        return resultList.toList()
    }

    /**
     * After the primary order the list is sorted again by ByRankDescending; sortedWith is stable,
     * so rank decides first and the chosen order only breaks ties in rank.
     */
    private suspend fun sortInstruments(
        list: List<InstrumentHolder>,
        sortingSelection: SortingSelection,
        isPlaceOnExchangeLoaded: Boolean
    ): InvestorResult<List<InstrumentHolder>> {
        val desc = sortingSelection.direction == SortingDirection.DESC
        // Sorting options are matched by their position in the sorting enum
        return when (sortingSelection.sortType.ordinal) {
            // Amount ordering needs a rate for every currency in the list; a failed rate lookup
            // returns that error, and a loading one sorts only if it carries rates.
            0 -> getExchangeRateGetter(list.map { it.instrumentInfo.instrument.currencyType }.toSet()).mapResult { exchangeRateGetter ->
                list.sortedWith(if (desc) ByAmountDescending(isPlaceOnExchangeLoaded, exchangeRateGetter) else ByAmountAscending(isPlaceOnExchangeLoaded, exchangeRateGetter))
            }
            1 -> InvestorResult.Success(list.sortedWith(if (desc) ByValidNameDescending() else ByValidNameAscending()))
            2 -> InvestorResult.Success(list.sortedWith(if (desc) ByValueDescending() else ByValueAscending()))
            3 -> InvestorResult.Success(list.sortedWith(if (desc) ByVolToDayDescending() else ByVolToDayAscending()))
            4 -> InvestorResult.Success(list.sortedWith(if (desc) ByYieldDescending() else ByYieldAscending()))
            5 -> InvestorResult.Success(list.sortedWith(if (desc) ByDaysToRedemptionDescending() else ByDaysToRedemptionAscending()))
            else -> throw NoWhenBranchMatchedException()
        }.mapResult { it.sortedWith(ByRankDescending()) }
    }

    /**
     * filterOnly returns the filtered list without sorting, which also avoids fetching exchange
     * rates.
     */
    internal suspend fun filterAndSortInstruments(
        list: List<InstrumentHolder>,
        filterState: FilterState,
        filterOnly: Boolean = false,
        isPlaceOnExchangeLoaded: Boolean = false
    ): InvestorResult<List<InstrumentHolder>> {
        // The work runs on the default dispatcher, so callers on other threads can call it without
        // blocking them.
        return withContext(dispatcherProvider.defaultDispatcher) {
            val list1 = filterInstruments(list, filterState)
            if (filterOnly) {
                InvestorResult.Success(list1)
            } else {
                sortInstruments(list1, filterState.sorting, isPlaceOnExchangeLoaded)
            }
        }
    }

    /**
     * Keeps the items whose key equals the key of at least one instrument, in their original
     * order; with no instruments the result is empty.
     */
    fun <T, K: Any> filterByKey(
        list: List<T>,
        instruments: List<Instrument>,
        instrumentKey: Instrument.() -> K,
        itemKey: T.() -> K
    ): List<T> {
        val keys = instruments.map(instrumentKey).toSet()
        return list.filter { item -> keys.contains(item.itemKey()) }
    }

    suspend fun filterAndSortComposites(
        list: List<InstrumentInfo>,
        filterState: FilterState,
        filterOnly: Boolean
    ): InvestorResult<List<InstrumentInfo>> {
        // Casting back holds because filtering and sorting only drop or reorder the wrappers built
        // here; isPlaceOnExchangeLoaded stays at its default of false.
        val list1 = list.map { InstrumentCompositeWrapper(it) }
        return filterAndSortInstruments(list1, filterState, filterOnly).mapResult { it1 ->
            it1.map { it2 -> (it2 as InstrumentCompositeWrapper).instrumentComposite }
        }
    }

    /**
     * Keeps the items that belong to at least one company issuing one of the instruments; if the
     * company dictionary fails, the error is returned instead of a list.
     */
    suspend fun <T, I> filterCompanyDependentItems(
        items: List<T>,
        instruments: List<Instrument>,
        companyKey: Company.() -> I,
        itemKey: T.() -> I
    ): InvestorResult<List<T>> =
        dictionaryRepository.getCompanies()
            .mapResult { companies ->
                val issuerIds = instruments.map { it.issuerId }.toSet()
                // Companies are matched by id to the instruments' issuer ids, and the chosen key
                // is read from each matching company.
                val keys = companies.filter { issuerIds.contains(it.id) }.map(companyKey)
                items.filter { keys.contains(it.itemKey()) }
            }

    /** Keeps the issuer types that at least one instrument has as its type name. */
    fun filterIssuerTypes(
        types: List<DictionaryInstrumentTypeName>,
        instruments: List<Instrument>
    ): List<DictionaryInstrumentTypeName> = filterByKey(types, instruments, Instrument::typeName, DictionaryInstrumentTypeName::value)

    /**
     * Keeps the countries where some issuer of the given instruments is registered.
     */
    suspend fun filterCountries(
        countries: List<Country>,
        instruments: List<Instrument>
    ): InvestorResult<List<Country>> =
        filterCompanyDependentItems(countries, instruments, Company::countryId, Country::id)

    /**
     * Keeps the sectors where some issuer of the given instruments operates.
     */
    suspend fun filterSectors(
        sectors: List<Sector>,
        instruments: List<Instrument>
    ): InvestorResult<List<Sector>> =
        filterCompanyDependentItems(sectors, instruments, Company::sectorId, Sector::id)

    suspend fun getExchangeRateGetter(currencies: Set<CurrencyType>): InvestorResult<ExchangeRateGetter> {
        // A set holding only RUB needs no conversion; an empty set does not match here, because
        // singleOrNull returns null, and it reaches the cache check, which always holds.
        if (currencies.singleOrNull() == CurrencyType.RUB) {
            return InvestorResult.Success(ExchangeRateGetter.DEFAULT)
        }
        // A cache hit returns the stored rates without a network call.
        val result = if (cachedCurrencies.containsAll(currencies)) {
            InvestorResult.Success(cachedExchangeRates)
        } else {
            // The request merges the new currencies with those already cached, so the cache only
            // grows: with USD cached and EUR requested, rates for USD and EUR are fetched
            // together.
            val allCurrencies = cachedCurrencies + currencies
            // Loading emissions are skipped, and the first Success or Error is taken.
            currencyGetter.getExchangeRates(allCurrencies)
                .filterNot { it is InvestorResult.Loading }
                .first()
                .also { exchangeRates ->
                    if (exchangeRates is InvestorResult.Success) {
                        cachedCurrencies = allCurrencies
                        cachedExchangeRates = exchangeRates.data
                    }
                }
        }
        // Wraps the rate map in ExchangeRateGetter; an error result is passed on unchanged.
        return result.mapResult { ExchangeRateGetter(it) }
    }

    /**
     * distinctUntilChanged stops repeated equal filter states from recounting, and combine
     * recounts whenever either the filter or the instruments change.
     */
    fun getFilteringCounter(flow: Flow<InvestorResult<List<InstrumentInfo>>>): Flow<InvestorResult<Int>> =
        filterFlows.state
            .distinctUntilChanged()
            .combine(flow) { filterState, instruments ->
                filterState to instruments
            }
            .map { (filterState, result) ->
                when (result) {
                    is InvestorResult.Success -> {
                        // The count comes from filtering only, so no sort runs and no rates are
                        // fetched.
                        filterAndSortComposites(result.data, filterState, true).mapResult { it.size }
                    }
                    is InvestorResult.Loading -> {
                        // A loading source with no partial data gives a loading count with no
                        // value.
                        val list = result.data ?: return@map InvestorResult.Loading(null)
                        val counted = filterAndSortComposites(list, filterState, true).mapResult { it.size }
                        // While the source is still loading, a counted result is reported as loading too
                        if (counted is InvestorResult.Success) InvestorResult.Loading(counted.data) else counted
                    }
                    is InvestorResult.Error -> result
                }
            }
            .flowOn(dispatcherProvider.defaultDispatcher)
}

/**
 * Success keeps its code while its data is transformed, Loading transforms its data only when
 * there is some, and Error is returned as it is.
 */
private inline fun <T, R> InvestorResult<T>.mapResult(transform: (T) -> R): InvestorResult<R> =
    when (this) {
        is InvestorResult.Success -> InvestorResult.Success(code, transform(data))
        is InvestorResult.Loading -> InvestorResult.Loading(data?.let(transform))
        is InvestorResult.Error -> this
    }
