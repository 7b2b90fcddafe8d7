/*
 * Serves analytic selections by passing detail, batch and summary requests to one API and list
 * requests to a separate data source, with feature toggles deciding which selection types are
 * served. observeSelectionLists builds a flow that first fills a set from the ActionSink cache for
 * each enabled type, then asks the server only for the missing types through the private
 * loadSelectionList. Fresh results are written back under per-type TTLs and merged into that set,
 * and cached content is the fallback when the request fails. A separate CacheStore keeps
 * SelectionListCacheEntity objects by id: cacheSelectionList writes them and deleteSelectionList
 * reads them. The TTL options are read once, when the object is built.
 */
package inv.feature.infoservice.sollevel.impl.domain

import cachesink.ActionSink
import store.CacheStore
import app.settings2.FeatureToggles
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelEmptyException
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelList
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelToggleException
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelType
import inv.feature.infoservice.sollevel.api.domain.model.SelectionListCacheEntity
import inv.feature.infoservice.sollevel.impl.domain.model.SolleVelDataType
import inv.feature.infoservice.core.utils.failureResult
import inv.util.result.CodeState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import sollevel.SolleVelApi
import sollevel.SolleVelRepository as AnalyticSelectionDataSource
import app.analytics.selection2.SolleVelRepository as SolleVelInteractor
import app.selection.SolleVelItem
import app.selection.SelectionInstrument
import app.selection.SelectionInstrumentRs
import app.selection.SelectionMarketData
import selectionmodel.SelectionSummary
import app.selection.ThematicSelectionDetails
import ttl.TimeToLive
import java.util.concurrent.TimeUnit

/**
 * Интерактор аналитических подборок
 *
 * @property selectionRepository репозиторий аналитических подборок
 * @property selectionDataSource источник данных аналитических подборок
 * @property featureToggle модель feature-toggle настроек
 * @property cache кэш аналитических подборок
 * @property entityCache кэш классов-сущностей
 */
internal class SolleVelInteractorImpl(
    private val selectionRepository: SolleVelApi,
    private val selectionDataSource: AnalyticSelectionDataSource,
    private val featureToggle: FeatureToggles,
    private val cache: ActionSink<Any>,
    private val entityCache: CacheStore
) : SolleVelInteractor {

    // настройка времени хранения данных аналитических подборок
    private val regularCachedTime =
        featureToggle.getOption("ttl_cache_carousel_regular")?.toLongOrNull() ?: 0L
    /**
     * A missing or non-numeric option gives 0, which means store with no expiry. A negative value
     * turns off both the cache read and the cache write for that type. For example, "15" means 15
     * minutes, because putList is called with TimeUnit.MINUTES.
     */
    private val thematicCachedTime =
        featureToggle.getOption("ttl_cache_carousel_thematic")?.toLongOrNull() ?: 0L

    /**
     * Goes to selectionDataSource, not to selectionRepository, and returns its Result unchanged.
     */
    override suspend fun loadSelectionList(selectionId: String): Result<ThematicSelectionDetails> {
        return selectionDataSource.getSelection(selectionId)
    }

    /**
     * Passes straight through to selectionRepository.fetchDetails; no cache or toggle is checked.
     */
    override suspend fun addSelectionItem(
        selectionId: String,
        ticker: String,
        board: String
    ): Result<SelectionInstrumentRs> {
        return selectionRepository.fetchDetails(selectionId, ticker, board)
    }

    override suspend fun updateSelectionItems(detailList: List<SelectionInstrument>): Result<SelectionMarketData> {
        return selectionRepository.fetchSelectionsBatch(detailList)
    }

    override suspend fun changeSelectionType(selectionId: String, type: SolleVelType): Result<SelectionSummary> =
        selectionRepository.fetchSelectionSummary(selectionId, type)

    /**
     * Despite the name, this only reads the entity stored under selectionId in entityCache, as
     * written by cacheSelectionList; nothing is removed here.
     */
    override fun deleteSelectionList(selectionId: String): SelectionListCacheEntity? =
        entityCache.get(SelectionListCacheEntity::class.java, selectionId)

    /**
     * Any Throwable from the toggles or the data source is wrapped into Result.failure instead of
     * being thrown to the caller.
     */
    override suspend fun getAllSelectionLists(): Result<List<SolleVelList>> = try {
        // список доступных типов подборок к запрашиванию
        val dataTypes = mutableListOf<SolleVelDataType>().apply {
            // Type order is fixed: REGULAR first, then THEMATIC, whichever are enabled.
            if (featureToggle.isRegularSelectionEnabled())
                add(SolleVelDataType.REGULAR)
            if (featureToggle.isThematicSelectionEnabled())
                add(SolleVelDataType.THEMATIC)
        }
        // With both toggles off, the data source is not called and a FEATURE_TOGGLED_OFF failure
        // is returned.
        if (dataTypes.isEmpty()) failureResult(CodeState.FEATURE_TOGGLED_OFF)
        else selectionDataSource.getSelectionLists(dataTypes.toTypedArray())
    } catch (e: Throwable) {
        Result.failure(e)
    }

    /**
     * Every collection of the returned flow reads the cache again and emits exactly one Result:
     * cache-only, merged, fallback or failure. If both carousel cache toggles are off, the flow
     * emits a single SolleVelToggleException failure.
     */
    override fun observeSelectionLists(securityIds: List<String>): Flow<Result<List<SolleVelItem>>> {
        // разрешена ли работа с кэш-хранилищем
        val isCacheEnabled = featureToggle.regularCarouselCacheIsEnabled() ||
            featureToggle.thematicCarouselCacheIsEnabled()
        // конечный ответ, включающий в себя ответ от api сервиса и данные из кэша
        return if (isCacheEnabled) flow {
            // Being a set, this drops equal items when cached and fresh data overlap, and it keeps
            // insertion order.
            val content = mutableSetOf<SolleVelItem>()
            // список типов подборок, которые необходимо запрашивать из api сервиса
            val requiredTypes = mutableSetOf<String>()
            // заполняем контентом из кэш-хранилища
            if (featureToggle.regularCarouselCacheIsEnabled() && featureToggle.isRegularSelectionEnabled()) {
                // ttl is non-null only when the configured time is zero or more; it serves only as
                // a gate for the cache read. With a negative time, this type is always requested
                // from the server.
                val ttl = TimeToLive(regularCachedTime).takeIf { regularCachedTime >= 0 }
                // проверяем, что обычные подборки лежат в кэше
                val cachedData = if (ttl != null)
                    // The key doubles as the type id sent to the server when the value is missing.
                    // The cast is unchecked, so the stored value is assumed to be a list of
                    // SolleVelItem.
                    cache.getValue(List::class.java, "securities_set_publication") as List<SolleVelItem>?
                else
                    null
                // A hit goes into content; a miss (null) puts this type on the list to request.
                if (cachedData != null)
                    content.addAll(cachedData)
                else requiredTypes.add("securities_set_publication")
            }
            // Same steps as the regular branch, but with the thematic toggles, TTL and key.
            if (featureToggle.thematicCarouselCacheIsEnabled() && featureToggle.isThematicSelectionEnabled()) {
                val ttl = TimeToLive(thematicCachedTime).takeIf { thematicCachedTime >= 0 }
                // проверяем, что тематические подборки лежат в кэше
                val cachedData = if (ttl != null)
                    cache.getValue(List::class.java, "thematic_securities_set_publication") as List<SolleVelItem>?
                else
                    null
                if (cachedData != null)
                    content.addAll(cachedData)
                else requiredTypes.add("thematic_securities_set_publication")
            }
            // если ничего не надо получить с сервера, то эмитим данные из кэш-хранилища
            if (requiredTypes.isEmpty()) {
                // Reached when every enabled type came from the cache, with no network call. If a
                // cache toggle is on but the matching selection toggle is off, and the other cache
                // toggle is off, this emits an empty success list.
                emit(Result.success(content.toList()))
                return@flow
            }
            // получает данные c сервера и обновляем кэш-хранилище, если есть такая возможность
            loadSelectionList(securityIds, requiredTypes.toList()).apply {
                // An empty server list never arrives here, because the private loader turns it
                // into a SolleVelEmptyException failure.
                onSuccess { selections ->
                    selections.filter { it.type == SolleVelType.REGULAR }.let { regularSelections ->
                        if (regularSelections.isNotEmpty()) {
                            // A negative TTL skips the write, but the fresh items are still shown.
                            if (regularCachedTime >= 0) {
                                // Duplicates are removed before storing, so the cached list has no
                                // repeats.
                                val distinctSelections = regularSelections.distinct()
                                // нулевое время — сохраняем без срока хранения
                                if (regularCachedTime == 0L)
                                    // A zero TTL stores with no expiry; a positive TTL stores with
                                    // a lifetime in minutes.
                                    cache.put("securities_set_publication", distinctSelections)
                                else
                                    cache.putList(
                                        "securities_set_publication",
                                        distinctSelections,
                                        regularCachedTime,
                                        TimeUnit.MINUTES
                                    )
                            }
                            // Drops any REGULAR items already in content, so fresh items replace
                            // them and are not mixed with them.
                            content.removeAll { it.type == SolleVelType.REGULAR }
                            content.addAll(regularSelections)
                        }
                    }
                    selections.filter { it.type == SolleVelType.THEMATIC }.let { thematicSelections ->
                        if (thematicSelections.isNotEmpty()) {
                            if (thematicCachedTime >= 0) {
                                val distinctSelections = thematicSelections.distinct()
                                // нулевое время — сохраняем без срока хранения
                                if (thematicCachedTime == 0L)
                                    cache.put("thematic_securities_set_publication", distinctSelections)
                                else
                                    cache.putList(
                                        "thematic_securities_set_publication",
                                        distinctSelections,
                                        thematicCachedTime,
                                        TimeUnit.MINUTES
                                    )
                            }
                            // Same replacement for THEMATIC items, leaving REGULAR content
                            // untouched.
                            content.removeAll { it.type == SolleVelType.THEMATIC }
                            content.addAll(thematicSelections)
                        }
                    }
                    // Emits cached types together with the freshly fetched ones.
                    emit(Result.success(content.toList()))
                }
                // при ошибке отдаём данные из кэша, если они есть, иначе саму ошибку
                onFailure { error ->
                    when {
                        // A partial cache wins over the error: if regular items were cached and
                        // the thematic request fails, only the regular items are emitted and the
                        // error is dropped.
                        content.isNotEmpty() -> emit(Result.success(content.toList()))
                        else -> emit(Result.failure(error))
                    }
                }
            }
        }
        else flowOf(Result.failure(SolleVelToggleException()))
    }

    /**
     * Stores the entity under id; deleteSelectionList reads it back with the same id.
     */
    override fun cacheSelectionList(id: String, value: SelectionListCacheEntity) {
        entityCache.put(id, value)
    }

    /**
     * Получить выбранные аналитические подборки
     *
     * @param securityIds идентификаторы ценных бумаг
     * @param typeIds идентификаторы типов подборок
     */
    private suspend fun loadSelectionList(
        securityIds: List<String>,
        typeIds: List<String>
    ): Result<List<SolleVelItem>> = selectionRepository.fetchSelectionLists(securityIds, typeIds)
        .run {
            // A successful but empty list becomes a failure. getSelectionList then falls back to
            // cached content, or emits SolleVelEmptyException.
            if (isSuccess && getOrNull()?.isEmpty() == true) Result.failure(SolleVelEmptyException())
            else this
        }
}
