/*
 * Builds instrument composites by joining instrument records from instrumentSource with price data
 * fetched through webService. A single instrument goes through getInstrumentComposite: it is
 * looked up, its price is fetched, and it is wrapped by createInstrumentComposite. List requests
 * return flows from loadDataFlowWithDefaults, which read and write cached lists in cacheStore
 * under "composite_" plus the request's string form. getInstrumentsWithValue also passes
 * instruments through getBaseFilter and then checkedData, so only filtered instruments with
 * acceptable price data become composites.
 */
package share.instrument.data.repository

import app.currency5.CompanyLoader
import app.currency5.InstrumentRepository
import app.instrument5.InstrumentCompositeTransientImpl
import app.instrument5.InstrumentCompositeTransientQlImpl
import app.instrument5.InstrumentInfo2
import app.instrument5.InstrumentSource
import market.cache.FavoritesReader
import decimal.DecimalUtils
import app.coroutines.DispatcherProvider
import inv.network.api.GqlService
import inv.network.api.WebServiceExecutor
import inv.network.apollo.request.InvInstrumentsRq
import inv.network.apollo.response.InvInstrumentShort
import inv.network.entity.enums.InstrumentType
import inv.network.entity.enums.MainType
import inv.network.entity.instrument.Instrument
import inv.network.entity.instrument.InstrumentList
import inv.network.entity.instrument.InstrumentOld
import inv.network.entity.instrument.InstrumentShort
import inv.network.entity.instrument.InstrumentValue
import inv.network.entity.instrument.instrumentType
import inv.network.entity.instrument.isIPO
import inv.network.entity.instrument.marketType
import inv.network.entity.instrument.toInstrumentShort
import inv.network.entity.portfolio.asAlwaysSuccessful
import inv.network.extensions.toInvestorResult
import inv.util.instruments.MarketType
import inv.util.result.InvestorResult
import inv.util.result.loadDataFlowWithDefaults
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import app.format3.PathResolver

/**
 * localStorage resolves issuer image URLs and is handed to the GraphQL-backed composite;
 * cacheStore serves as the flow cache through getFavorites and putFavorites.
 */
class InstrumentsRepository(
    internal val localStorage: PathResolver,
    internal val webService: WebServiceExecutor,
    private val gqlService: GqlService,
    internal val cacheStore: FavoritesReader,
    val instrumentSource: InstrumentRepository,
    val issuerRepository: CompanyLoader,
    val ioDispatcher: DispatcherProvider
) {
    /**
     * Returns the value of the first item, or a default InstrumentValue when the response is
     * empty; callers send one key, so the first item is that key's value.
     */
    private fun firstValueOf(response: InstrumentList): InstrumentValue {
        return if (response.items.isNotEmpty()) {
            response.items[0].value
        } else {
            InstrumentValue()
        }
    }

    /**
     * Runs the price request on the IO dispatcher and re-keys the response by toInstrumentShort,
     * so callers can look values up with their own instrument's short key; for duplicate keys
     * associate keeps the last entry.
     */
    private suspend fun getInstrumentData(list: List<Instrument>): InvestorResult<Map<InstrumentShort, InstrumentValue>> {
        return withContext(ioDispatcher.getIoDispatcher()) {
            getInstrumentList(list.map { it.toInstrumentShort() }).mapSuccess { response ->
                response.items.associate { it.key.toInstrumentShort() to it.value }
            }
        }
    }

    suspend fun checkedData(list: List<Instrument>): InvestorResult<List<Pair<Instrument, InstrumentValue>>> {
        // Maps each short key back to its full instrument; with duplicate short keys the last
        // instrument wins.
        val listLocal = list.associateBy { it.toInstrumentShort() }

        return getInstrumentData(list).mapSuccess {
            it.filter { local ->
                val instrument = listLocal[local.key]

                // OTC entries pass either with trading available and a valid offer, or with
                // neither trading available nor a valid value; an OTC entry that is tradable but
                // has an invalid offer is dropped. A response key with no matching request gets a
                // null market type and falls to the else branch.
                if (instrument?.marketType == MarketType.OTC) {
                    val hasFullOTCData = local.value.isTradingAvailable && DecimalUtils.isValid(local.value.offer)
                    val missingOptionalData = !local.value.isTradingAvailable && !local.value.hasValidValue

                    hasFullOTCData || missingOptionalData
                } else {
                    local.value.hasValidValue
                }
            }.mapNotNull {
                val instrument = listLocal[it.key]
                instrument?.let { instrument -> instrument to it.value }
            }
        }
    }

    /**
     * The value is wrapped as a success, so the composite always gets price data, and its info
     * result is read with asAlwaysSuccessful.
     */
    suspend fun createInstrumentComposite(instrument: Instrument, value: InstrumentValue): InstrumentInfo2 {
        val status = InvestorResult.Success(value)
        val source = createInstrumentCompositeTransient(instrument, status)

        return source.instrumentInfoResult.asAlwaysSuccessful()
    }

    suspend fun createInstrumentCompositeTransient(
        instrument: Instrument,
        info: InvestorResult<InstrumentValue>
    ): InstrumentSource {
        val source = when (instrument) {
            is InstrumentOld -> {
                // The issuer image is optional: if the company lookup fails, the composite gets an
                // empty image URL instead of failing.
                val imageUrl = when (val imgResponse = issuerRepository.loadCompany(instrument.issuerId)) {
                    is InvestorResult.Success -> localStorage.getIssuerImageUrl(imgResponse.data)
                    else -> ""
                }

                InstrumentCompositeTransientImpl(instrument, info, imageUrl)
            }
            else -> {
                // Any instrument that is not an InstrumentOld must be an InvInstrumentShort, or
                // this cast throws ClassCastException.
                InstrumentCompositeTransientQlImpl(instrument as InvInstrumentShort, info, localStorage)
            }
        }

        return source
    }

    /**
     * Returns a predicate that rejects instrument types other than the two handled here, and that
     * also requires active, tradable instruments unless closed ones are included.
     */
    private fun getBaseFilter(isClosedIncluded: Boolean, isPartialWhiteListed: Boolean, isOldIncluded: Boolean) =
        { it: Instrument ->
            (when (it) {
                is InvInstrumentShort -> {
                    matchesFilter(it, it.instrumentType, isOldIncluded, isPartialWhiteListed)
                }
                is InstrumentOld -> {
                    matchesFilter(it, it.instrumentType, isOldIncluded, isPartialWhiteListed)
                }
                else -> false
            }) && (isClosedIncluded || it.isActive && it.isActiveForTrade)
        }

    /**
     * Loads the instrument matching [request] together with its price data and builds its composite.
     */
    suspend fun getInstrumentComposite(request: InvInstrumentsRq): InvestorResult<InstrumentInfo2> {
        // A failed lookup or a failed price request fails the whole result; a missing price entry
        // falls back to a default InstrumentValue.
        return instrumentSource.findInstrument(request).flatMapSuccess {
            val value = getInstrumentData(listOf(it))

            value.mapSuccess { map ->
                createInstrumentComposite(it, map[it.toInstrumentShort()] ?: InstrumentValue())
            }
        }
    }

    suspend fun getInstrumentById(id: String): InvestorResult<InstrumentInfo2> {
        val request = InvInstrumentsRq(listOf(id))

        return getInstrumentComposite(request)
    }

    fun getInstrumentCompositesTransient(
        instrumentsRequest: InvInstrumentsRq
    ): Flow<InvestorResult<List<InstrumentSource>>> {
        suspend fun loadComposites(): InvestorResult<List<InstrumentSource>> {
            return instrumentSource.loadInstruments(instrumentsRequest).mapSuccess { instruments ->
                val data = getInstrumentData(list = instruments)

                // Each composite gets its own value result, so a failed price request still yields
                // the full instrument list, each built with that failure.
                instruments.map { instrument ->
                    val valueResult = data.mapSuccess { dataMap ->
                        dataMap[instrument.toInstrumentShort()] ?: InstrumentValue()
                    }

                    createInstrumentCompositeTransient(instrument, valueResult)
                }
            }
        }

        // forceLoadNetwork is fixed to true here; the cache key uses the request's toString, so
        // equal requests share one cache entry only if their string forms match.
        return loadDataFlowWithDefaults(
            forceLoadNetwork = true,
            dataLoader = {
                loadComposites()
            },
            getDefaultData = {
                cacheStore.getFavorites("composite_" + instrumentsRequest.toString())
            },
            storeInStorage = { list: List<InstrumentSource> ->
                cacheStore.putFavorites("composite_" + instrumentsRequest.toString(), list)
            }
        )
    }

    internal suspend fun getInstrumentList(list: List<InstrumentShort>): InvestorResult<InstrumentList> {
        // Returns the raw list response; getInstrumentData and getInstrumentPriceData build on it.
        return webService.getInstrumentData(list).toInvestorResult()
    }

    suspend fun getInstrumentPriceData(instrument: Instrument): InvestorResult<InstrumentValue> {
        val list = listOf(instrument.toInstrumentShort())

        // Sends a one-item list, so firstValueOf picks that instrument's value, or a default if
        // nothing came back.
        return webService.getInstrumentData(list).toInvestorResult().mapSuccess { firstValueOf(it) }
    }

    suspend fun getInstrumentsByIdsOld(list: List<String>): InvestorResult<List<InvInstrumentShort>> {
        val request = InvInstrumentsRq(list)
        // Fetches by id straight from the GraphQL service, bypassing instrumentSource.
        return gqlService.getInvInstruments(request).toInvestorResult()
    }

    suspend fun getInstrumentsGL(
        list: List<InstrumentShort>,
        isClosedIncluded: (it: Instrument) -> Boolean
    ): InvestorResult<List<InvInstrumentShort>> {
        // The short keys go in the request's keys field; the predicate passed in is applied
        // unchanged to the loaded list.
        val response = instrumentSource.loadInstruments(InvInstrumentsRq(keys = list))

        return response.mapSuccess {
            it.filter(isClosedIncluded)
        }
    }

    suspend fun getInstrumentsGLOld(
        list: List<String>,
        isClosedIncluded: (it: Instrument) -> Boolean
    ): InvestorResult<List<InvInstrumentShort>> {
        val response = getInstrumentsByIdsOld(list)

        // Same as getInstrumentsGL, but loads through getInstrumentsByIdsOld with plain id
        // strings.
        return response.mapSuccess { it.filter(isClosedIncluded) }
    }

    internal fun getInstrumentsWithValue(
        request: InvInstrumentsRq,
        forceLoadNetwork: Boolean,
        isClosedIncluded: Boolean,
        isPartialWhiteListed: Boolean,
        isOldIncluded: Boolean
    ) = loadDataFlowWithDefaults(
        forceLoadNetwork,
        dataLoader = {
            val filter = getBaseFilter(isClosedIncluded, isPartialWhiteListed, isOldIncluded)

            instrumentSource.findInstrumentsMatching(request, filter).flatMapSuccess { instruments ->
                checkedData(list = instruments).mapSuccess { data ->
                    data.map {
                        // Each kept pair already has passing price data, so it is wrapped directly
                        // into a composite.
                        createInstrumentComposite(it.first, it.second)
                    }
                }
            }
        },
        getDefaultData = {
            cacheStore.getFavorites("composite_" + request.toString())
        },
        storeInStorage = { updatedList: List<InstrumentInfo2> ->
            cacheStore.putFavorites("composite_" + request.toString(), updatedList)
        }
    )

    /** [matchesFilter] with the instrument as receiver, as BaseFilter asks it. */
    @JvmName("matchesFilterOf")
    fun Instrument.matchesFilter(instrumentType: InstrumentType?, isOldIncluded: Boolean, isPartialWhiteListed: Boolean): Boolean =
        matchesFilter(this, instrumentType, isOldIncluded, isPartialWhiteListed)

    /**
     * All four conditions must hold. A false isOldIncluded rejects every instrument, a false
     * isPartialWhiteListed rejects IPOs, and a null instrumentType accepts any type. For example,
     * an active, tradable IPO with isPartialWhiteListed false yields false.
     */
    fun matchesFilter(
        instrument: Instrument,
        instrumentType: InstrumentType?,
        isOldIncluded: Boolean,
        isPartialWhiteListed: Boolean
    ): Boolean {
        val sallerValid = if (!isPartialWhiteListed) !instrument.isIPO else true
        val tradeAvailableAndActive = instrument.isActiveForTrade && instrument.isActive
        val typeSelected = instrumentType == null || instrument.instrumentType == instrumentType

        return tradeAvailableAndActive
            && typeSelected
            && isOldIncluded
            && sallerValid
    }

    fun getInstrumentsByMainType(
        list: List<MainType> = emptyList(),
        forceLoadNetwork: Boolean = true,
        isClosedIncluded: Boolean = true,
        isPartialWhiteListed: Boolean = true,
        isOldIncluded: Boolean = true
    ): Flow<InvestorResult<List<InstrumentInfo2>>> {
        // Main types are sent by their value field; the default empty list sends an empty filter,
        // and the other defaults admit closed, IPO and old-flagged instruments.
        val request = InvInstrumentsRq(instrMainTypes = list.map { it.value })

        return getInstrumentsWithValue(request, forceLoadNetwork, isClosedIncluded, isPartialWhiteListed, isOldIncluded)
    }
}
