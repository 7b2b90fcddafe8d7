/*
 * Serves a feed of main events plus sector and ISIN lookups, keeping all of them in a cache taken
 * from the account API under the key "feed". getMainEvents fetches events from MainEventsApi,
 * resolves each event's issuers to ISINs and its sector ids to sectors, and stores the results by
 * id so loadById can find them later. Sector and issuer lookups read maps that populateCaches
 * fills from the settings source. The first caller to find those maps empty loads them while
 * holding a shared mutex, and later callers reuse the cached maps.
 */
package inv.feature.feed.core.impl.data

import account.AccountApi
import lesson.source.ContentRepository
import feed.repository.FeedInstrumentSource
import inv.feature.feed.core.impl.data.model.MainEventsBodyDto
import java.time.Instant
import java.time.ZonedDateTime
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import feed.models.FeedSector
import feed.models.FeedTopic
import feed.models.MainEvent
import feed.api.MainEventsApi
import feed.api.SortByCountComparator
import tradestate.TradeStateHolder
import util.time.TimeZones

@Suppress("LongParameterList")
class FeedCoreRepositoryImpl(
    private val api: MainEventsApi,
    private val sectorSource: FeedDataSource,
    private val mapper: TradeStateHolder,
    accountApi: AccountApi
) : ContentRepository, FeedInstrumentSource {

    /**
     * Holds three entries, the main events map, the issuer-to-ISIN map and the sector map, under
     * the keys in the companion object.
     */
    private val cache = accountApi.getFirst().forKey("feed").build()

    /**
     * Serialises populateCaches so concurrent lookups that find empty maps trigger one load rather
     * than several; Mutex is not reentrant, so populateCaches does not take it itself.
     */
    private val mutex = Mutex()

    /**
     * Only finds events that an earlier getMainEvents call stored; an unknown id, or no fetch yet,
     * throws NoSuchElementException.
     */
    override fun loadById(id: Long): MainEvent {
        @Suppress("UNCHECKED_CAST")
        val mainEvents = cache.getValue(Map::class.java, KEY_MAIN_EVENTS) as MutableMap<Long, MainEvent>?
            ?: HashMap<Long, MainEvent>().also {
                cache.put(KEY_MAIN_EVENTS, it)
            }
        return mainEvents[id] ?: throw NoSuchElementException("Missing main event with id $id")
    }

    override suspend fun getSectors(): List<FeedSector> {
        // Lock-free fast path once sectors are loaded.
        if (getSectorMap().isNotEmpty()) return getSectorMap().values.toList()

        return mutex.withLock {
            // Double check after lock
            if (getSectorMap().isEmpty()) {
                populateCaches()
            }
            getSectorMap().values.toList()
        }
    }

    @Suppress("CyclomaticComplexMethod")
    override suspend fun getMainEvents(
        count: Int,
        afterDatetime: Instant?,
        excludeIds: List<Long>?,
        markIn: List<String>?,
        sectorIdIn: List<Int>?,
        topicIdIn: List<Int>?,
        companiesOid: List<String>?
    ): List<MainEvent> {
        val response = api.loadMainEvents(
            MainEventsBodyDto(
                companiesOid.orEmpty(),
                afterDatetime?.epochSecond,
                listOf("newton_story"),
                excludeIds.orEmpty(),
                count,
                markIn.orEmpty(),
                sectorIdIn.orEmpty(),
                topicIdIn.orEmpty()
            )
        )

        // Per-day counts by sector id, used only to order each event's sectors; a repeated sector
        // id keeps the last count.
        val countMap = buildMap {
            response.countingEvents.forEach {
                put(it.sectorId, it.amountPerDay)
            }
        }

        val events = response.events.mapNotNull { event ->
            val isinList = arrayListOf<String>()
            // Each issuer can map to several ISINs, all appended, so issuers A→[X, Y] and B→[]
            // give [X, Y].
            for (issuerId in event.companyOid.orEmpty()) {
                val isin = getIsinForIssuerId(issuerId)
                isinList += isin
            }

            // Unknown sector ids are dropped by getSectors before the list is ordered by the
            // per-day counts.
            val sectors = event.sectorOid.orEmpty()
                .let { getSectors(it) }
                .sortedWith(SortByCountComparator<FeedSector>(countMap))

            // Events marked "FL" are skipped
            if (event.mark == "FL") {
                null
            } else {
                MainEvent(
                    event.id,
                    event.topic.orEmpty().any { topicId ->
                        topicId.id == 10 || topicId.id == 42
                    },
                    event.mark,
                    event.storyData.title,
                    event.storyData.storyText,
                    ZonedDateTime.ofInstant(
                        Instant.ofEpochSecond(event.timeHappened),
                        TimeZones.MOSCOW_ZONE
                    ),
                    sectors,
                    isinList,
                    event.topic
                        ?.map { topic -> FeedTopic(topic.id, topic.title) }
                        .orEmpty()
                )
            }
        }

        // Merges fetched events into the cached map by id, so a refetched event replaces its older
        // copy and loadById can find it.
        @Suppress("UNCHECKED_CAST")
        val mainEvents = cache.getValue(Map::class.java, KEY_MAIN_EVENTS) as MutableMap<Long, MainEvent>?
            ?: HashMap<Long, MainEvent>().also {
                cache.put(KEY_MAIN_EVENTS, it)
            }
        events.forEach { mainEvents[it.id] = it }
        return events
    }

    override suspend fun getIsinForIssuerId(issuerId: String): List<String> {
        val issuerMap = getIssuerMap()
        // Issuer ids absent from a loaded map give an empty list rather than an error.
        if (issuerMap.isNotEmpty()) return issuerMap[issuerId] ?: emptyList()

        return mutex.withLock {
            // Double check after lock
            if (getIssuerMap().isEmpty()) {
                populateCaches()
            }
            getIssuerMap()[issuerId] ?: emptyList()
        }
    }

    /**
     * Empty until populateCaches runs; the unchecked cast assumes the stored map has these key and
     * value types.
     */
    @Suppress("UNCHECKED_CAST")
    fun getIssuerMap(): Map<String, ArrayList<String>> =
        cache.getValue(Map::class.java, KEY_ISSUER) as Map<String, ArrayList<String>>? ?: emptyMap()

    @Suppress("UNCHECKED_CAST")
    fun getSectorMap(): Map<Int, FeedSector> =
        cache.getValue(Map::class.java, KEY_SECTOR) as Map<Int, FeedSector>? ?: emptyMap()

    suspend fun getSectors(ids: List<Int>): List<FeedSector> {
        val sectorsMap = getSectorMap()
        if (sectorsMap.isNotEmpty()) {
            // Keeps the order of ids and skips ids with no sector, so [3, 7] with only 7 known
            // returns just sector 7.
            return ids.mapNotNull { sectorsMap[it] }
        }

        return mutex.withLock {
            // Double check after lock
            if (getSectorMap().isEmpty()) {
                populateCaches()
            }
            val sectorsMap = getSectorMap()
            ids.mapNotNull { sectorsMap[it] }
        }
    }

    /**
     * Callers hold the mutex while calling this.
     */
    suspend fun populateCaches() {
        val response = sectorSource.loadSettings()
        val issuerTemp = HashMap<String, ArrayList<String>>(1000)
        val sectorTemp = HashMap<Int, FeedSector>(sectorExpectedSize)

        response.instruments.orEmpty().forEach {
            // Instruments lacking an issuer id or an ISIN are skipped; ISINs that share an issuer
            // collect under its id as a string, so (12, A) and (12, B) give "12" → [A, B].
            if (it?.issuerId != null && it.isin != null) {
                val list = issuerTemp.getOrPut(it.issuerId.toString()) { ArrayList(4) }
                list += it.isin
            }
        }

        response.dictionaries?.sectors.orEmpty().forEach {
            // Sector ids arrive as strings; ones that do not parse as Int are dropped.
            val id = it?.id?.toIntOrNull()
            if (it != null && id != null) {
                sectorTemp[id] = FeedSector(id, it.name)
            }
        }

        // Both maps are built in full before being stored, so readers never see a half-filled map;
        // the issuer map is written before the sector map.
        cache.put(KEY_ISSUER, issuerTemp)
        cache.put(KEY_SECTOR, sectorTemp)
    }

    private companion object {
        /**
         * Initial capacity for the sector map.
         */
        const val sectorExpectedSize = 50

        const val KEY_MAIN_EVENTS = "main_events"
        const val KEY_ISSUER = "issuer"
        const val KEY_SECTOR = "sector"
    }
}
