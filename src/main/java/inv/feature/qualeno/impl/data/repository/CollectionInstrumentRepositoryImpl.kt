/*
 * Loads instrument data for a list of requests, answering from the instrument cache when every
 * request has a cached entry and forceReload is false, and from the network otherwise. Requests
 * that carry a percent change are fetched as bare instruments, and the rest are fetched as
 * composites with price data. Network results are matched back to their requests and merged per
 * collection type with cached pairs. Only entries that have a composite or a percent change are
 * written back to the cache. Every result is rebuilt as a QualeNoInstrument whose type, order,
 * percent change and collection type come from the request.
 */
package inv.feature.qualeno.impl.data.repository

import app.qualeno.model.QualeNoInstrument
import app.feedback2.ItemLoader
import qualeno.model.InstrumentInfoRequest
import app.cache6.InstrumentCache
import app.collection.InstrumentShortMapper
import inv.network.apollo.request.InvInstrumentsRq
import inv.network.entity.instrument.InstrumentShort
import inv.util.result.InvestorResult
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import share.instrument.data.repository.InstrumentsRepository

/**
 * Реализация [ItemLoader]
 */
internal class CollectionInstrumentRepositoryImpl(
    private val instrumentsRepository: InstrumentsRepository,
    private val converter: InstrumentShortMapper,
    private val cache: InstrumentCache,
) : ItemLoader {

    private companion object {
        /**
         * The key joins collection type, ticker and classcode with underscores, and adds
         * "_percent" when a percent change is present, so the same instrument gets separate cache
         * entries for its percent form and its price form.
         */
        private fun buildKey(instrumentRequest: InstrumentInfoRequest): String {
            return buildString {
                append("${instrumentRequest.collectionType}_")
                append("${instrumentRequest.ticker}_")
                append("${instrumentRequest.classcode}")
                if (instrumentRequest.percentChange != null) {
                    append("_percent")
                }
            }
        }
    }

    override suspend fun loadItems(
        items: List<InstrumentInfoRequest>,
        forceReload: Boolean,
        onlySuccessful: Boolean,
    ): List<QualeNoInstrument> {
        // Pairs each request with its cached value and drops requests that have no entry, so the
        // size equals items.size only when every request is cached.
        val cachedItems = items.mapNotNull {
            val cachedValue = cache.getInstrument(buildKey(it)) ?: return@mapNotNull null
            it to cachedValue
        }
        // When this branch is taken, the cached pairs are returned in request order and the
        // network is not contacted.
        val finalItems = if (!forceReload && cachedItems.size == items.size) {
            cachedItems
        } else {
            // A null network result, meaning nothing could be loaded, falls through to the elvis
            // below, which returns whatever cached pairs exist, possibly an empty list.
            getFullInstrumentListFromNetwork(items, onlySuccessful)
                // Добавляем в кэш только если удалось загрузить полную информацию
                ?.let { fullInstruments ->
                    val fullInstrumentsById = fullInstruments.groupBy {
                        it.first.collectionType
                    }
                    val cachedInstrumentsById = cachedItems.groupBy {
                        it.first.collectionType
                    }
                    val itemsById = items.groupBy {
                        it.collectionType
                    }
                    val finalMapList: MutableList<Pair<InstrumentInfoRequest, QualeNoInstrument>> =
                        mutableListOf()
                    // Each collection type is decided separately. If the network matched a
                    // different number of requests than were asked for that type, cached pairs win
                    // whenever any exist. For example, with 3 requests, 2 network matches and 1
                    // cached pair, only that 1 cached pair is kept. Otherwise the network pairs
                    // are used and cached.
                    itemsById.keys.forEach { id ->
                        val cachedInstruments = cachedInstrumentsById[id]
                        val fullInstruments = fullInstrumentsById[id]
                        val itemCount = itemsById[id]?.size
                        if (fullInstruments?.size != itemCount) {
                            if (cachedInstruments == null || cachedInstruments.isEmpty()) {
                                fullInstruments
                                    ?.filter {
                                        // Pairs with neither a composite nor a percent change are
                                        // still returned but are not cached, so they are fetched
                                        // again on the next load.
                                        it.second.instrumentComposite != null
                                                || it.second.percentChange != null
                                    }
                                    ?.forEach {
                                        cache.putInstrument(
                                            buildKey(instrumentRequest = it.first),
                                            it.second,
                                        )
                                    }
                                // If this type had no network match and no cached pair, nothing is
                                // added for it, and its requests vanish from the result.
                                fullInstruments?.let { finalMapList.addAll(it) }
                            } else {
                                finalMapList.addAll(cachedInstruments)
                            }
                        } else {
                            fullInstruments?.filter {
                                it.second.instrumentComposite != null
                                        || it.second.percentChange != null
                            }?.forEach { cache.putInstrument(buildKey(it.first), it.second) }
                            fullInstruments?.let { finalMapList.addAll(it) }
                        }
                    }
                    // groupBy keeps first-appearance order, so this list is grouped by collection
                    // type rather than kept in the original request order.
                    finalMapList
                }
                ?: cachedItems
        }

        // Request-side fields always overwrite those from the loaded or cached value.
        return finalItems.map {
            QualeNoInstrument(
                instrument = it.second.instrument,
                instrumentComposite = it.second.instrumentComposite,
                instrType = it.first.instrType,
                it.first.instrOrder,
                percentChange = it.first.percentChange,
                it.first.collectionType,
            )
        }
    }

    /**
     * Запрашивает полную информацию об инструментах.
     */
    private suspend fun getFullInstrumentListFromNetwork(
        items: List<InstrumentInfoRequest>,
        onlySuccessful: Boolean,
    ): List<Pair<InstrumentInfoRequest, QualeNoInstrument>>? {
        // Returns null when neither loader produced anything, which sends the caller back to its
        // cached pairs.
        val list = loadFullInstrumentList(items, onlySuccessful)
            ?.takeIf { it.isNotEmpty() }
            ?: return null

        // Requests are matched on ticker, classcode and collection type. Unmatched requests are
        // dropped, and duplicates get the first match.
        return items.mapNotNull {
            val full = list.find { technicalInstrument ->
                technicalInstrument.instrument.ticker == it.ticker
                        && technicalInstrument.instrument.classcode == it.classcode
                        && technicalInstrument.collectionType == it.collectionType
            } ?: return@mapNotNull null
            it to full
        }
    }

    /**
     * Загрузка полной информации об инструментах.
     */
    private suspend fun loadFullInstrumentList(
        items: List<InstrumentInfoRequest>,
        onlySuccessful: Boolean,
    ): List<QualeNoInstrument>? {
        // Both loaders are always called in sequence, even when one of the partitions is empty.
        val percentInstruments = items.filter { it.percentChange != null }
        val nonPercentInstruments = items.filter { it.percentChange == null }
        val instruments1 = loadInstrument(percentInstruments)
        val instruments2 = loadInstrumentsWithPrice(nonPercentInstruments, onlySuccessful)
        // A loader that returns null only removes its own share; the result becomes null only when
        // the combined list is empty.
        return buildList {
            instruments1?.let { addAll(it) }
            instruments2?.let { addAll(it) }
        }.takeIf { it.isNotEmpty() }
    }

    /**
     * Загрузка информации только по инструментам.
     */
    private suspend fun loadInstrument(
        items: List<InstrumentInfoRequest>,
    ): List<QualeNoInstrument>? {
        val instruments = converter.convertAll(items) as List<InstrumentShort>
        // A null payload from the repository makes the whole percent-change group fail with null.
        val fullInstruments = instrumentsRepository.getInstrumentsGL(
            instruments,
        ) {
            true
        }.getData() ?: return null
        // Matching here uses only ticker and classcode, and the first match wins. These entries
        // never carry a composite.
        return items.mapNotNull {
            val instrument = fullInstruments
                .find { instrument ->
                    instrument.ticker == it.ticker
                            && instrument.classcode == it.classcode
                } ?: return@mapNotNull null
            QualeNoInstrument(
                instrument = instrument,
                instrumentComposite = null,
                instrType = it.instrType,
                it.instrOrder,
                percentChange = it.percentChange,
                it.collectionType,
            )
        }
    }

    /**
     * Загрузка цены по инструментам.
     */
    private suspend fun loadInstrumentsWithPrice(
        items: List<InstrumentInfoRequest>,
        onlySuccessful: Boolean,
    ): List<QualeNoInstrument>? {
        // Takes the first Success emission of the flow. If the flow ends without one, the call
        // returns null.
        val instrumentComposites = instrumentsRepository.getInstrumentCompositesTransient(
            InvInstrumentsRq(
                keys = converter.convertAll(items) as List<InstrumentShort>,
            ),
        ).filter { it is InvestorResult.Success }
            .firstOrNull()
            ?.getData()
            ?.filter {
                // With onlySuccessful set, composites whose value result is not Success are
                // dropped, so their requests get no match below.
                if (onlySuccessful) {
                    it.instrumentValueResult is InvestorResult.Success
                } else {
                    true
                }
            } ?: return null

        // The composite is the data of instrumentInfoResult, which may be null, and then the pair
        // is not cached later.
        return items.mapNotNull {
            val instrument = instrumentComposites
                .find { instrument ->
                    it.ticker == instrument.instrument.ticker
                            && it.classcode == instrument.instrument.classcode
                } ?: return@mapNotNull null
            QualeNoInstrument(
                instrument = instrument.instrument,
                instrumentComposite = instrument.instrumentInfoResult.getData(),
                instrType = it.instrType,
                it.instrOrder,
                percentChange = it.percentChange,
                it.collectionType,
            )
        }
    }
}
