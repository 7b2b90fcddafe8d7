/*
 * Searches instruments and keeps the latest search state in a replayed shared flow that observers
 * read through updates(). search() fetches instrument names and keeps those whose text contains
 * the query. It then fetches static data and market data for the matches at the same time, merges
 * them and publishes a SearchResult. updateSearchResultPrices later refreshes prices for whatever
 * result is current. Recent queries and recently watched instruments are passed through to the
 * repository, and saving a watched instrument first loads its summary.
 */
package inv.feature.market.search.impl.domain.interactor

import com.apollographql.apollo3.exception.ApolloNetworkException
import app.convert.RecentlyWatchedConverter
import app.coroutines.DispatcherProvider
import instrument.InstrumentId
import instrument.InstrumentRef
import inv.feature.market.search.impl.domain.model.InstrumentMainType
import inv.feature.market.search.api.domain.model.RecentlyWatched
import inv.feature.market.search.api.domain.model.SearchResult
import inv.feature.market.search.impl.domain.converter.InstrumentStaticDataToInstrumentConverter
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import app.instrument4.InstrumentMarketData
import instrument.Instrument
import app.instrument4.InstrumentName
import price.InstrumentPriceMapper
import recentlywatched.RecentlyWatchedRepository
import app.analytics11.InstrumentRepository
import market.search.store.RecentlyWatchedStore
import java.util.concurrent.CancellationException

class SearchInstrumentInteractorImpl(
    private val remoteDataSource: InstrumentRepository,
    private val converter: InstrumentStaticDataToInstrumentConverter,
    private val priceMapper: InstrumentPriceMapper,
    private val recentlyWatchedRepository: RecentlyWatchedRepository,
    private val recentlyWatchedMapper: RecentlyWatchedConverter,
    private val dispatcherProvider: DispatcherProvider,
) : RecentlyWatchedStore {

    /**
     * With replay = 1, replayCache holds only the most recent SearchResult, which
     * updateSearchResultPrices reads as the current state.
     */
    private val searchResultFlow = MutableSharedFlow<SearchResult>(replay = 1)
    override fun updates(): MutableSharedFlow<SearchResult> = searchResultFlow

    /**
     * Keeps only instruments that are active for trade and whose class code is not "PSAU", then
     * converts each one. Any exception from mapSummaries reaches the caller.
     */
    private suspend fun getInstrumentStaticData(instrumentIds: List<InstrumentId>): List<Instrument> =
        remoteDataSource.mapSummaries(instrumentIds)
            .mapNotNull { instrument ->
                instrument.takeIf {
                    it.isActiveForTrade && it.instrumentId.classCode != "PSAU"
                }?.let { converter.convert(it) }
            }

    /**
     * Requests names for every InstrumentMainType code, then filters locally with case-sensitive
     * contains on ticker, basicName and name. Exchange is copied into the ref so later lookups can
     * key on it.
     */
    private suspend fun getInstrumentsIdsByQuery(query: String): List<InstrumentRef> =
        (remoteDataSource.deleteAll(ArrayList(InstrumentMainType.values().map { it.code })) as List<InstrumentName>)
            .filter { instrument ->
                instrument.ticker.contains(query) ||
                        instrument.basicName.contains(query) ||
                        instrument.name.contains(query)
            }.map { instrument ->
                InstrumentRef(
                    id = InstrumentId(
                        ticker = instrument.ticker,
                        classCode = instrument.classCode,
                    ),
                    exchange = instrument.exchange,
                )
            }


    /**
     * Returns null on any failure except cancellation, which is rethrown so structured concurrency
     * still works. Callers treat null as "prices unavailable" rather than as an error.
     */
    private suspend fun getMarketData(
        instruments: List<InstrumentRef>,
    ): Map<InstrumentRef, InstrumentMarketData>? {
        return runCatching {
            remoteDataSource.mapItems(instruments)
        }.onFailure { error ->
            if (error is CancellationException) throw error
        }.getOrNull()?.let { dataList ->
            val instrumentsMap = HashMap<InstrumentRef, InstrumentMarketData>()
            // Matching uses ticker and classCode only, not exchange, so the first ref with equal
            // id wins. Market data rows with no matching ref are skipped.
            dataList.forEach data@{ instrument ->
                val refInstrument = instruments.find { (id, _) ->
                    id.ticker == instrument.ticker &&
                            id.classCode == instrument.classCode
                } ?: return@data
                instrumentsMap[refInstrument] = instrument
            }
            instrumentsMap
        }
    }

    /**
     * Both fetches run concurrently in one scope. A failure in the static-data call cancels the
     * market-data call and propagates. Example: 3 refs give 2 active instruments, and market data
     * exists for 1, so the result has 1 instrument. If the market-data fetch fails, both
     * instruments come back without prices.
     */
    private suspend fun getInstruments(
        instrumentRefs: List<InstrumentRef>,
    ): List<Instrument> = coroutineScope {
        val instrumentsDeferred = async {
            getInstrumentStaticData(instrumentRefs.map(InstrumentRef::id))
        }
        val marketDataDeferred = async { getMarketData(instrumentRefs) }
        val instruments = instrumentsDeferred.await()
        val instrumentsMarketData = marketDataDeferred.await()
        instrumentsMarketData?.let { instrumentMarketData ->
            instruments.mapNotNull { instrument ->
                val instrumentRef = InstrumentRef(
                    id = instrument.instrumentId,
                    exchange = instrument.exchange,
                )
                // When market data was fetched, instruments without an entry are dropped rather
                // than shown unpriced.
                val marketData = instrumentMarketData[instrumentRef] ?: return@mapNotNull null
                instrument.withMarketData(priceMapper.map(marketData))
            }
        } ?: instruments
    }

    override suspend fun saveQuery(query: String) {
        return recentlyWatchedRepository.addSearchQuery(query)
    }

    override suspend fun getQueries(): List<String> {
        return recentlyWatchedRepository.getQueries()
    }

    override suspend fun getRecentlyWatched(): List<RecentlyWatched> {
        return recentlyWatchedRepository.getRecentlyWatched()
    }

    /**
     * Does nothing unless the current result is Found. The query argument guards against applying
     * prices to a different search.
     */
    override suspend fun updateSearchResultPrices(query: String) {
        val currentResult = searchResultFlow.replayCache.lastOrNull()
        val instrumentRefs: List<InstrumentRef>? =
            (currentResult as? SearchResult.Found)?.instruments?.map { instrument ->
                InstrumentRef(instrument.instrumentId, instrument.exchange)
            }
        if (instrumentRefs == null) return

        val instrumentsMarketData: Map<InstrumentRef, InstrumentMarketData>? =
            getMarketData(instruments = instrumentRefs)
        // The cache is read again after the suspending fetch because a newer search may have
        // replaced the result meanwhile. Prices are applied only if that result is still Found for
        // the same query.
        val lastSearchResult = searchResultFlow.replayCache.lastOrNull() ?: return
        if (lastSearchResult !is SearchResult.Found) return
        if (query == lastSearchResult.query && instrumentsMarketData != null) {
            // As in getInstruments, instruments that lack fresh market data are removed from the
            // refreshed result.
            val updatedInstruments = lastSearchResult.instruments.mapNotNull { instrument ->
                val instrumentRef = InstrumentRef(instrument.instrumentId, instrument.exchange)
                instrument.withMarketData(
                    marketData = instrumentsMarketData[instrumentRef]?.let(priceMapper::map)
                        ?: return@mapNotNull null,
                )
            }
            val newResult = SearchResult.Found(
                query = query,
                instruments = updatedInstruments,
            )
            emitSearchResult(newResult)
        }
    }

    override suspend fun saveRecentlyWatched(instrumentId: InstrumentId) {
        // Runs on the IO dispatcher. A failed or empty summary fetch silently skips saving. Only
        // the first returned summary is stored, and it is not filtered by trade status.
        withContext(dispatcherProvider.ioDispatcher) {
            val instrument = runCatching {
                remoteDataSource.mapSummaries(listOf(instrumentId))
            }.onFailure { error ->
                if (error is CancellationException) throw error
            }.getOrNull()?.firstOrNull() ?: return@withContext
            val converted = recentlyWatchedMapper.convert(instrument)
            recentlyWatchedRepository.addRecentlyWatched(converted)
        }
    }

    override suspend fun clearAll() {
        // An empty Found result with an empty query represents the cleared state. It is distinct
        // from NoResults and DATA_NOT_FOUND.
        emitSearchResult(result = SearchResult.Found(query = "", instruments = emptyList()))
    }

    /**
     * Two channels are used. SearchResult states go to the shared flow, and the returned cold flow
     * emits exactly one pair of the query and the refs actually shown.
     */
    override fun search(query: String): Flow<Pair<String, List<InstrumentRef>>> = flow {
        // Resets the shared state before any network call, so observers never keep a stale result
        // while a new search runs.
        emitSearchResult(SearchResult.NoResults)
        if (query.isEmpty()) {
            clearAll()
            emit(query to emptyList())
            return@flow
        }
        runCatching {
            val foundInstrumentRefs = getInstrumentsIdsByQuery(query = query)
            val resultRefs: List<InstrumentRef>
            // Nothing matched by name, so the empty ref list is returned along with
            // DATA_NOT_FOUND.
            if (foundInstrumentRefs.isEmpty()) {
                emitSearchResult(result = SearchResult.Error.DATA_NOT_FOUND)
                resultRefs = foundInstrumentRefs
            } else {
                val instruments = getInstruments(instrumentRefs = foundInstrumentRefs)
                // Matches can still vanish here if none are active or none have market data. That
                // case is also reported as DATA_NOT_FOUND.
                val searchResult = if (instruments.isEmpty()) {
                    SearchResult.Error.DATA_NOT_FOUND
                } else {
                    SearchResult.Found(query, instruments)
                }
                emitSearchResult(searchResult)
                resultRefs = instruments.map { instrument ->
                    InstrumentRef(instrument.instrumentId, instrument.exchange)
                }
            }
            emit(query to resultRefs)
        }.onFailure { error ->
            if (error is CancellationException) throw error
            // ApolloNetworkException maps to NO_INTERNET_CONNECTION, and every other failure maps
            // to LOADING_FAILURE. Either way the returned flow still emits an empty ref list.
            emitSearchResult(
                result = if (error is ApolloNetworkException) {
                    SearchResult.Error.NO_INTERNET_CONNECTION
                } else {
                    SearchResult.Error.LOADING_FAILURE
                },
            )
            emit(query to emptyList())
        }
    }

    /**
     * Suspends only if a subscriber's buffer is full. With replay = 1 and no subscribers, the
     * value is still cached.
     */
    private suspend fun emitSearchResult(result: SearchResult) {
        searchResultFlow.emit(result)
    }
}
