/*
 * Loads thematic selection details, selection lists, per-instrument static data and market data
 * from ApiService, and keeps every result in SelectionCache. Each read checks the cache first and
 * goes to the network only on a miss, then writes the response back. Market data lives in one
 * shared dynamic-data cache entry that getSelection, saveSelection, getDynamicData and
 * cacheSelectionDetails all read or extend, and mergeCachedInstruments lays it over cached
 * details. All four API calls send headers from buildRequestHeaders. Error HTTP codes become
 * failed Results, either as exceptions from exceptionForCode or through failureResult with a
 * CodeState.
 */
package inv.feature.infoservice.sollevel.impl.data.repository

import sollevel.SolleVelRepository
import sollevel.SelectionCache
import api.ApiService
import app.screen.base.ScreenInfo
import app.selection.AnalyticCategoryDetail
import app.selection.SelectionInstrument
import app.selection.ThematicSelectionDetails
import app.version.AppVersion
import apollo.json.helper.SolleVelDynamicDataMapper
import apollo.json.helper.SolleVelListModelConverter
import apollo.json.helper.SelectionInstrumentStaticMapper
import apollo.json.helper.ThematicSelectionDetailsConverter
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelDynamicData
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelEmptyException
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelList
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelNotFoundException
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelQualificationException
import inv.feature.infoservice.sollevel.impl.data.model.GetSelectionInstrumentsStaticRequest
import inv.feature.infoservice.sollevel.impl.data.model.GetSelectionListRequest
import inv.feature.infoservice.sollevel.impl.data.model.GetSelectionMarketDataRequest
import inv.feature.infoservice.sollevel.impl.data.model.GetThematicSelectionDetailsRequest
import inv.feature.infoservice.sollevel.impl.domain.model.SolleVelDataType
import inv.feature.infoservice.sollevel.impl.domain.model.SelectionDynamicDataCacheEntity
import inv.feature.infoservice.sollevel.impl.domain.model.SelectionListCacheEntity
import inv.feature.infoservice.core.data.model.AppDataPlatform
import inv.feature.infoservice.core.data.model.AppDataRequest
import inv.feature.infoservice.core.data.model.InstrumentRequest
import inv.feature.infoservice.core.utils.failureResult
import inv.util.result.CodeState
import java.io.IOException
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.UUID

/**
 * Requests identify the app only by appInfo.name and the ANDROID platform, and sessionProvider is
 * read only for the sessionId header.
 */
class SolleVelRESTRepositoryImpl(
    private val apiService: ApiService,
    private val appInfo: AppVersion,
    private val listMapper: SolleVelListModelConverter,
    private val dynamicDataMapper: SolleVelDynamicDataMapper,
    private val instrumentMapper: SelectionInstrumentStaticMapper,
    private val detailsMapper: ThematicSelectionDetailsConverter,
    private val cache: SelectionCache,
    private val sessionProvider: ScreenInfo,
) : SolleVelRepository {
    override suspend fun getSelection(selectionId: String): Result<ThematicSelectionDetails> {
        val request = GetThematicSelectionDetailsRequest(
            AppDataRequest(
                appInfo.name,
                platform = AppDataPlatform.ANDROID,
            ),
            id = selectionId,
        )
        return runCatching {
            // A cache hit skips the network, but its market data is refreshed from the shared
            // dynamic-data cache by mergeCachedInstruments.
            val cachedDetails = cache.getInstrumentData(selectionId)
            if (cachedDetails != null) return@runCatching mergeCachedInstruments(cachedDetails)

            val response = apiService.getThematicSelectionDetails(
                headers = buildRequestHeaders(),
                body = request,
            )
            if (response.isSuccessful) {
                // A successful response with a null body becomes a failed Result with
                // SolleVelEmptyException, and nothing is cached.
                val details = response.body()?.let { detailsMapper.convert(it) }
                    ?: throw SolleVelEmptyException()
                // The fresh details already carry market data, so they are returned unmerged after
                // being written to both caches.
                cacheSelectionDetails(details)
                details
            } else {
                // Thrown inside runCatching, so the caller gets a failed Result: 403 gives
                // SolleVelQualificationException, 410 gives SolleVelNotFoundException, and any
                // other code gives IOException.
                throw exceptionForCode(response.raw().code)
            }
        }
    }

    override fun getLastUpdated(): Instant? {
        return cache.getTimestamp()
    }

    override fun setLastUpdated(instant: Instant) {
        cache.setTimestamp(instant)
    }

    override suspend fun saveSelection(
        businessId: String,
        instrument: SelectionInstrument,
    ): Result<AnalyticCategoryDetail> = runCatching {
        // Static data is cached per pair of businessId and instrument, so the same instrument
        // under another businessId is fetched again.
        val cacheKey = SelectionCache.SelectionInstrumentStaticDataKey(businessId, instrument)
        val cachedData = cache.getStaticData(cacheKey)
        val staticData = if (cachedData != null) {
            cachedData
        } else {
            val request = GetSelectionInstrumentsStaticRequest(
                AppDataRequest(
                    appInfo.name,
                    platform = AppDataPlatform.ANDROID,
                ),
                businessId,
                instruments = setOf(InstrumentRequest(instrument.ticker, instrument.classCode)),
            )
            val response = apiService.getSelectionInstrumentStatic(
                headers = buildRequestHeaders(),
                body = request,
            )

            // The body is used only on success. A 200 with a null body therefore also reaches
            // exceptionForCode(200) and fails with a plain IOException.
            val result = response.body()?.takeIf { response.isSuccessful }?.let { body ->
                instrumentMapper.mapInstrument(
                    body,
                    emptyList()
                )
            } ?: throw exceptionForCode(response.raw().code)
            // Stored only after a successful mapping, so failed calls leave the static cache
            // untouched.
            cache.putStaticData(cacheKey, result)
            result
        }

        // берём динамические данные из кеша
        // если их там нет, можем подтянуть
        val dynamicData = cache.getDynamicData()?.dynamicData?.firstOrNull {
            // If the network fallback fails, getOrNull yields null and the static data is returned
            // without market data rather than failing the whole call.
            it.ticker == instrument.ticker && it.classCode == instrument.classCode
        } ?: getDynamicData(setOf(instrument)).getOrNull()?.firstOrNull()

        // добавляем к статическим данным
        dynamicData?.let {
            staticData.copy(instrument = staticData.instrument.withMarketData(dynamicData.marketData))
        } ?: staticData
    }

    /**
     * Returns the cached dynamic-data set without removing anything from the cache. An empty cache
     * gives a failure with SolleVelEmptyException.
     */
    override fun clearSelections(): Result<Set<SolleVelDynamicData>?> {
        val cached = cache.getDynamicData()
        return if (cached != null) {
            Result.success(cached.dynamicData)
        } else {
            Result.failure(SolleVelEmptyException())
        }
    }

    override suspend fun getDynamicData(
        instruments: Set<SelectionInstrument>,
    ): Result<Set<SolleVelDynamicData>> {
        // One request covers every instrument in the set, each sent as its ticker and classCode.
        val request = GetSelectionMarketDataRequest(
            AppDataRequest(
                appInfo.name,
                platform = AppDataPlatform.ANDROID,
            ),
            instruments = instruments.map { InstrumentRequest(it.ticker, it.classCode) },
        )
        return runCatching {
            val response = apiService.getSelectionDynamicData(
                headers = buildRequestHeaders(),
                body = request,
            )
            if (response.isSuccessful) {
                // Uses the mapper's companion function, not the injected dynamicDataMapper, and
                // passes the body even when it is null.
                val dynamicData = SolleVelDynamicDataMapper.toDynamicData(
                    response.body()
                )

                // Fresh entries go in before the previously cached ones. buildSet keeps insertion
                // order, so if the cache keeps that order, later firstOrNull lookups by ticker and
                // classCode find the newest entry first.
                val updatedData = buildSet<SolleVelDynamicData> {
                    addAll(dynamicData)
                    cache.getDynamicData()?.dynamicData?.let { addAll(it) }
                }
                cache.saveDynamicData(SelectionDynamicDataCacheEntity(updatedData))

                // Only the freshly fetched entries are returned, not the merged set that was
                // cached.
                dynamicData
            } else {
                // This return leaves getDynamicData itself, not just the runCatching block, so the
                // error code is turned into a result by failureResult instead of an exception.
                return failureResult(CodeState.fromCode(response.raw().code.toString()))
            }
        }
    }

    override suspend fun getAllDynamicData(): Result<Set<SolleVelDynamicData>> {
        val cached = cache.getDynamicData()
        // Refreshes every instrument already present in the dynamic cache. With nothing cached it
        // fails with SolleVelEmptyException and makes no request.
        val instruments = cached?.dynamicData?.map { SelectionInstrument(it.ticker, it.classCode) }?.toSet()
            ?: return Result.failure(SolleVelEmptyException())
        return getDynamicData(instruments)
    }

    /**
     * A cache hit returns at once. Otherwise the list is fetched, cached under a key built from
     * the requested types, and returned.
     */
    override suspend fun getSelectionLists(types: Array<SolleVelDataType>): Result<List<SolleVelList>> {
        val request = GetSelectionListRequest(
            AppDataRequest(
                appInfo.name,
                platform = AppDataPlatform.ANDROID,
            ),
            types.asList(),
        )

        return kotlin.runCatching {
            val cacheKey = SelectionCache.SelectionListKey(types.toList())
            val cached = cache.getSelectionList(cacheKey)?.selections
            // Returns from getSelectionLists directly, skipping both the network call and
            // getOrElse.
            if (cached != null) return Result.success(cached)

            val response = apiService.getSelectionList(
                headers = buildRequestHeaders(),
                body = request,
            )
            if (response.isSuccessful) {
                val selections = listMapper.convert(response.body())
                cache.saveSelectionList(
                    key = cacheKey,
                    SelectionListCacheEntity(selections),
                )
                Result.success(selections)
            } else {
                // Non-success codes go through CodeState.fromCode, for example 500 becomes
                // fromCode("500").
                failureResult(CodeState.fromCode(response.raw().code.toString()))
            }
        }.getOrElse {
            failureResult(CodeState.NETWORK_ERROR)
        }
    }

    /**
     * Кеширует весь ThematicSelectionDetails, но
     * статические данные кешируются отдельно в getSelectionInstrumentDetails,
     * если их здесь не закешировать, будет двойное обращение к бэку
     * а так мы сэкономим сеть
     */
    private fun cacheSelectionDetails(details: ThematicSelectionDetails) = cache.run {
        // Stores the whole details object, which getSelection later finds through
        // getInstrumentData.
        saveInstrumentData(details)

        // Turns each instrument's market data into a dynamic-data entry and adds the existing
        // cached entries after it, so saveSelection and mergeCachedInstruments can reuse this
        // market data.
        val updatedData = buildSet<SolleVelDynamicData> {
            addAll(
                details.instruments.map {
                    SolleVelDynamicData(it.ticker, it.classCode, it.marketData)
                }
            )
            getDynamicData()?.dynamicData?.let(::addAll)
        }
        saveDynamicData(
            SelectionDynamicDataCacheEntity(updatedData)
        )
    }

    /**
     * Built anew on each call: traceId and requestId are always fresh UUIDs, and sessionId is a
     * fresh UUID too when sessionProvider.title is null. requestTime uses the device time zone,
     * with ZZZZ rendering the offset as, for example, GMT+03:00.
     */
    private fun buildRequestHeaders(): Map<String, String> = mapOf(
        "sessionId" to (sessionProvider.title ?: UUID.randomUUID().toString()),
        "traceId" to UUID.randomUUID().toString(),
        "requestId" to UUID.randomUUID().toString(),
        "requestTime" to DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS ZZZZ")
            .withZone(ZoneId.systemDefault())
            .format(Instant.now()),
    )

    /**
     * Добавляет к ответу от анал.выборки
     * рыночные данные из кеша
     */
    private fun mergeCachedInstruments(
        details: ThematicSelectionDetails,
    ): ThematicSelectionDetails {
        // With no dynamic data cached, the details are returned as they are.
        val cachedData = cache.getDynamicData()?.dynamicData ?: return details

        // Each instrument takes the market data of the first cached entry with the same ticker and
        // classCode. Instruments with no match keep their own data.
        val instruments = details.instruments.map { insrument ->
            val marketData = cachedData.firstOrNull {
                it.ticker == insrument.ticker && it.classCode == insrument.classCode
            }
            marketData?.let { insrument.withMarketData(it.marketData) }
                ?: insrument
        }

        // Every field except instruments is copied unchanged from the input.
        return ThematicSelectionDetails(
            id = details.id,
            name = details.name,
            description = details.description,
            brand = details.brand,
            backgroundImageUrl = details.backgroundImageUrl,
            publishedAt = details.publishedAt,
            updatedAt = details.updatedAt,
            content = details.content,
            instruments = instruments,
        )
    }

    /**
     * Only 403 and 410 get domain exceptions. Any other code, including a 2xx used when a body is
     * missing, maps to a bare IOException.
     */
    private fun exceptionForCode(code: Int) = when (code) {
        403 -> SolleVelQualificationException()
        410 -> SolleVelNotFoundException()
        else -> IOException()
    }
}
