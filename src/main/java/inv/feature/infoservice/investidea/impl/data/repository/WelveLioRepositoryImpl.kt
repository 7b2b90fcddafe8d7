/*
 * Loads investment ideas, idea details and instrument market data, using a REST executor for the
 * observed idea list and GraphQL calls for everything else, and keeps the results in two caches.
 * observeIdeas runs through loadListDataFlow with three lambdas: one fetches, one reads from the
 * local storage and one writes to it, with each written key also recorded in a key set held in
 * that same storage. Each suspend method follows one path inside runCatchingCancellable: check
 * memoryCache and return a hit at once, otherwise send a request stamped with ApolloParam values
 * and app data, convert the response, cache it and return it. toInvestorResult then turns the
 * Result into an InvestorResult. The isActiveSession flag is true on the qualified path and false
 * on the guest path, so each path reads only the cache entries it wrote itself.
 */
package inv.feature.infoservice.investidea.impl.data.repository

import api.WelveLioApi
import welvelio.cache.WelveLioCache
import ideacache.WelveLioLocalStorage
import com.apollographql.apollo3.api.Optional
import app.version.AppVersion
import app.ideas.WelveLioRepository
import invest.entity.WelveLioDetailEntity
import invest.entity.WelveLioFilter
import invest.entity.WelveLioFullEntity
import invest.entity.WelveLioListEntity
import invest.entity.WelveLioMarketDataEntity
import inv.feature.infoservice.investidea.api.domain.models.InvestIdeaInstrumentType
import inv.feature.infoservice.investidea.impl.data.converter.WelveLioDetailConverter
import inv.feature.infoservice.investidea.impl.data.converter.WelveLioGuestDetailConverter
import inv.feature.infoservice.investidea.impl.presentation.model.WelveLioNotFoundException
import inv.feature.infoservice.investidea.impl.presentation.model.WelveLioNotQualifiedException
import inv.network.api.WebServiceExecutor
import inv.network.apollo.ApolloParam
import inv.network.apollo.type.AppData
import inv.network.apollo.type.GetGuestWelveLioListRq
import inv.network.apollo.type.GetWelveLioGuestRq
import inv.network.apollo.type.GetWelveLioListRq
import inv.network.apollo.type.GetWelveLioMarketDataRq
import inv.network.apollo.type.GetWelveLioRq
import inv.network.apollo.type.Platform
import inv.network.entity.enums.DictionaryInstrumentTypeName
import inv.network.entity.enums.WelveLioClassId
import inv.network.entity.welvelio.WelveLioRequest
import inv.network.extensions.toInvestorResult
import inv.util.extension.mapResult
import inv.util.result.InvestorResult
import inv.util.result.loadListDataFlow
import kotlinx.coroutines.CancellationException
import app.invest.mapping.IdeaDataMapper
import app.invest.mapping.IdeaFilterConverter
import app.invest.mapping.WelveLioAltConverter
import app.invest.mapping.WelveLioItemConverter
import app.invest.mapping.MarketDataConverter
import app.invest.mapping.SelectionDataMapper

/**
 * Реализация репозитория для работы с инвестиционными идеями.
 *
 * Сочетает REST API (WebServiceExecutor) и GraphQL (WelveLioApi) для загрузки данных,
 * сохраняя результаты в кэше в памяти.
 */
class WelveLioRepositoryImpl(
    private val executor: WebServiceExecutor,
    private val cache: WelveLioLocalStorage,
    private val api: WelveLioApi,
    private val listConverter: WelveLioAltConverter,
    private val guestListConverter: WelveLioItemConverter,
    private val filterMapper: IdeaFilterConverter,
    private val detailConverter: WelveLioDetailConverter,
    private val guestDetailConverter: WelveLioGuestDetailConverter,
    private val marketDataConverter: MarketDataConverter,
    private val fullConverter: SelectionDataMapper,
    private val guestFullConverter: IdeaDataMapper,
    private val store: AppVersion,
    private val memoryCache: WelveLioCache
) : WelveLioRepository {

    /**
     * The casts below are on erased generic types, so they only check that a stored value is a
     * List or a Set, not its element types. After the flow, mapResult trims each emitted list to
     * limit items, so limit 3 over 5 cached ideas yields 3. A null limit leaves the list whole.
     */
    @Suppress("UNCHECKED_CAST")
    override fun observeIdeas(
        limit: Int?,
        instrumentType: DictionaryInstrumentTypeName?
    ) = loadListDataFlow(
        {
            // The fetch lambda always asks for the INVEST_IDEA class; limit and instrumentType are
            // passed through to the request.
            getInvestIdeasByType(WelveLioClassId.INVEST_IDEA, limit, instrumentType)
        },
        {
            // The key is built from the same three values as in the writer lambda below, so a read
            // and a later write for the same limit and type meet on one key.
            val key = cache.buildKey(WelveLioClassId.INVEST_IDEA, limit, instrumentType)
            val storage = cache.storage
            // A missing key gives an empty list. A stored value that is not a List also gives an
            // empty list, because the as? cast fails to null.
            if (storage.contains(key)) {
                // values in the storage are untyped
                storage.get(key) as? List<Nothing> ?: emptyList()
            } else {
                emptyList()
            }
        },
        { data ->
            val key = cache.buildKey(WelveLioClassId.INVEST_IDEA, limit, instrumentType)
            val storage = cache.storage
            val keySetKey = cache.keySetKey
            // The set of stored keys lives in the same storage under keySetKey. If it is absent or
            // not a Set, the method starts from an empty set.
            val storedKeys = if (storage.contains(keySetKey)) {
                storage.get(keySetKey) as? Set<*> ?: emptySet<Any?>()
            } else {
                emptySet<Any?>()
            }
            // register the key in the set of stored keys
            val updatedKeys = storedKeys.toMutableSet()
            // add returns false when the key is already present, so the key set is written back
            // only when a new key appears.
            if (updatedKeys.add(key)) {
                storage.put(keySetKey, updatedKeys)
            }
            // The data itself is written on every call and replaces any earlier value for this
            // key.
            storage.put(key, data)
        }
    ).mapResult { data ->
        limit?.let { l -> data.take(l) } ?: data
    }

    /**
     * A null instrumentType widens the request to the seven stock and bond types listed below
     * rather than sending no type at all. The result is unwrapped to ideaList: Success keeps its
     * code, Loading keeps null when it has no data, and Error is passed through unchanged.
     */
    private suspend fun getInvestIdeasByType(
        classId: WelveLioClassId,
        limit: Int?,
        instrumentType: DictionaryInstrumentTypeName?
    ) = executor
        .getAllInvestIdeas(
            WelveLioRequest(
                classId = listOf(classId.id),
                limit = limit,
                instrumentType = instrumentType?.let { listOf(it.value) }
                    ?: listOf(
                        DictionaryInstrumentTypeName.COMMON_STOCK.value,
                        DictionaryInstrumentTypeName.PREF_STOCK.value,
                        DictionaryInstrumentTypeName.CORP_BOND.value,
                        DictionaryInstrumentTypeName.GOV_BOND.value,
                        DictionaryInstrumentTypeName.REG_BOND.value,
                        DictionaryInstrumentTypeName.IOS_BOND.value,
                        DictionaryInstrumentTypeName.EUR_BOND.value
                    )
            )
        )
        .toInvestorResult()
        .let { result ->
            when (result) {
                is InvestorResult.Success -> InvestorResult.Success(result.code, result.data.ideaList)
                is InvestorResult.Loading -> InvestorResult.Loading(result.data?.ideaList)
                is InvestorResult.Error -> result
            }
        }

    override suspend fun loadIdeas(
        limit: Int?,
        filter: WelveLioFilter
    ): InvestorResult<List<WelveLioListEntity>> {
        // Each failure thrown inside the block, including the requireNotNull below, becomes a
        // failed Result and then an error InvestorResult.
        return runCatchingCancellable {

            // The labeled return ends the block with the cached list and skips the network. A
            // cached entry whose welveLioList is null counts as a miss.
            memoryCache.getList(limit, filter, isActiveSession = true)?.welveLioList?.let { cachedList ->
                return@runCatchingCancellable cachedList
            }

            // A null from toFilterParameters and a null limit both become Optional.Absent, so
            // those fields are left out of the request instead of being sent as null.
            val response = api.getWelveLioList(
                GetWelveLioListRq(
                    rqUid = ApolloParam.rqUid(),
                    rqTm = ApolloParam.rsTm(),
                    filterParameters = filterMapper.toFilterParameters(filter)
                        .let { if (it == null) Optional.Absent else Optional.Present(it) },
                    limit = if (limit == null) Optional.Absent else Optional.Present(limit),
                    appData = Optional.Present(
                        AppData(
                            store.name,
                            platform = Platform.ANDROID,
                        )
                    )
                )
            )

            // The entity is cached with a null first field and only the converted list, under the
            // same limit and filter that were used for the lookup above.
            listConverter.convertAll(requireNotNull(response.investIdeas)).also { ideaList ->
                memoryCache.putIdeaList(
                    limit = limit,
                    filter = filter,
                    isActiveSession = true,
                    entity = WelveLioFullEntity(
                        null,
                        welveLioList = ideaList,
                    )
                )
            }
        }.toInvestorResult()
    }

    override suspend fun getIdeaDetails(
        ideaId: Long
    ): InvestorResult<WelveLioDetailEntity> {
        return runCatchingCancellable {

            // Only details stored with isActiveSession = true are served here.
            memoryCache.getDetail(ideaId, isActiveSession = true)?.let { cachedIdea ->
                return@runCatchingCancellable cachedIdea
            }

            val response = api.getWelveLio(
                GetWelveLioRq(
                    rqUid = ApolloParam.rqUid(),
                    rqTm = ApolloParam.rsTm(),
                    id = ideaId,
                    externalLink = Optional.Present(true),
                    appData = Optional.Present(
                        AppData(
                            store.name,
                            platform = Platform.ANDROID,
                        )
                    )
                )
            )

            // Error codes are checked before the data is read. Only the first error is inspected,
            // and its extensions code must be a String. Lowercasing makes "NOT_FOUND" and
            // "not_found" both map to WelveLioNotFoundException.
            if (response.hasErrors()) {
                val responseErrorCode = response.errors
                    ?.first()
                    ?.extensions
                    ?.get("code")
                    ?.let { it as? String }
                    ?.lowercase()

                // Any other code, or no code at all, falls through to the data read below.
                when (responseErrorCode) {
                    "not_qualified" -> throw WelveLioNotQualifiedException()
                    "not_found" -> throw WelveLioNotFoundException()
                }
            }

            // If data or getWelveLio is null, requireNotNull throws and the call ends as a
            // failure.
            val welveLio = requireNotNull(response.data?.getWelveLio).welveLio
            detailConverter.convert(welveLio).also { detail ->
                memoryCache.putDetail(ideaId, isActiveSession = true, detail)
            }
        }.toInvestorResult()
    }

    override suspend fun getIdeaInstruments(
        ideaId: Long
    ): InvestorResult<List<WelveLioMarketDataEntity>> {
        return runCatchingCancellable {
            // There is no cache read here, so market data is fetched on every call. The converted
            // items are then merged into the cached detail for this idea.
            api.getWelveLioMarketData(
                GetWelveLioMarketDataRq(
                    rqUid = ApolloParam.rqUid(),
                    rqTm = ApolloParam.rsTm(),
                    id = ideaId,
                )
            )
                .let(marketDataConverter::convertAll)
                .also { itns ->
                    memoryCache.mergeDetailItems(ideaId, itns)
                }
        }.toInvestorResult()
    }

    /**
     * This mirrors getWelveLioList but uses the guest request and converter, and caches under
     * isActiveSession = false.
     */
    override suspend fun refreshIdeas(
        limit: Int?,
        filter: WelveLioFilter
    ): InvestorResult<List<WelveLioListEntity>> {
        return runCatchingCancellable {

            // Guest lists are looked up with isActiveSession = false, so a list stored by
            // loadIdeas is never returned here, even for the same limit and filter.
            memoryCache.getList(limit, filter, isActiveSession = false)?.welveLioList?.let { cachedList ->
                return@runCatchingCancellable cachedList
            }

            // The request has the same shape as in loadIdeas but uses the guest request type, and
            // the response goes through the guest list converter.
            val response = api.getGuestWelveLioList(
                GetGuestWelveLioListRq(
                    rqUid = ApolloParam.rqUid(),
                    rqTm = ApolloParam.rsTm(),
                    filterParameters = filterMapper.toFilterParameters(filter)
                        .let { if (it == null) Optional.Absent else Optional.Present(it) },
                    limit = if (limit == null) Optional.Absent else Optional.Present(limit),
                    appData = Optional.Present(
                        AppData(
                            store.name,
                            platform = Platform.ANDROID,
                        )
                    )
                )
            )

            // Entries are cached with welveLio = null, because a list request carries no single
            // idea.
            guestListConverter.convertAll(requireNotNull(response.investIdeas)).also { ideaList ->
                memoryCache.putIdeaList(
                    limit = limit,
                    filter = filter,
                    isActiveSession = false,
                    entity = WelveLioFullEntity(
                        null,
                        welveLioList = ideaList,
                    )
                )
            }
        }.toInvestorResult()
    }

    override suspend fun searchInstruments(
        instrumentTypes: List<InvestIdeaInstrumentType>,
        source: String?,
        isTopIdeas: Boolean,
    ): InvestorResult<WelveLioFullEntity> {
        return runCatchingCancellable {
            // The filter is built from the arguments so that the cache lookup and the request
            // below use the same value.
            val filter = WelveLioFilter(
                mainTypes = instrumentTypes,
                isTopIdeas = isTopIdeas,
                section = source,
            )

            // Unlike the list methods, the whole cached entity is returned, even one whose list is
            // null. limit is always null here, so these entries share keys only with null-limit
            // entries.
            memoryCache.getList(
                limit = null,
                filter = filter,
                isActiveSession = false
            )?.let { cachedIdea ->
                return@runCatchingCancellable cachedIdea
            }

            // No limit is sent. guestFullConverter builds the whole entity from the response, and
            // that entity is cached as it is.
            api.getGuestWelveLioList(
                GetGuestWelveLioListRq(
                    rqUid = ApolloParam.rqUid(),
                    rqTm = ApolloParam.rsTm(),
                    filterParameters = filterMapper.toFilterParameters(filter)
                        .let { if (it == null) Optional.Absent else Optional.Present(it) },
                    limit = Optional.Absent,
                    appData = Optional.Present(
                        AppData(
                            store.name,
                            platform = Platform.ANDROID,
                        )
                    )
                )
            ).let(guestFullConverter::toCollection).also { entity ->
                memoryCache.putIdeaList(
                    limit = null,
                    filter = filter,
                    isActiveSession = false,
                    entity = entity
                )
            }
        }.toInvestorResult()
    }

    /**
     * This is the qualified-investor counterpart of getWelveLioGuestFull. Only the request type,
     * the converter and the cache flag differ.
     */
    override suspend fun refreshSearchResults(
        instrumentTypes: List<InvestIdeaInstrumentType>,
        source: String?,
        isTopIdeas: Boolean,
    ): InvestorResult<WelveLioFullEntity> {
        return runCatchingCancellable {
            // This follows searchInstruments step for step, with the qualified request,
            // fullConverter and isActiveSession = true.
            val filter = WelveLioFilter(
                mainTypes = instrumentTypes,
                isTopIdeas = isTopIdeas,
                section = source,
            )

            // A guest entry for the same filter is not visible here, because of the true flag.
            memoryCache.getList(
                limit = null,
                filter = filter,
                isActiveSession = true
            )?.let { cachedIdea ->
                return@runCatchingCancellable cachedIdea
            }

            // The same request type as loadIdeas, but with no limit and converted into a full
            // entity rather than a list.
            api.getWelveLioList(
                GetWelveLioListRq(
                    rqUid = ApolloParam.rqUid(),
                    rqTm = ApolloParam.rsTm(),
                    filterParameters = filterMapper.toFilterParameters(filter)
                        .let { if (it == null) Optional.Absent else Optional.Present(it) },
                    limit = Optional.Absent,
                    appData = Optional.Present(
                        AppData(
                            store.name,
                            platform = Platform.ANDROID,
                        )
                    )
                )
            ).let(fullConverter::toCollection).also { entity ->
                memoryCache.putIdeaList(
                    limit = null,
                    filter = filter,
                    isActiveSession = true,
                    entity = entity
                )
            }
        }.toInvestorResult()
    }

    /**
     * A guest detail is cached under isActiveSession = false, so it is never served to the
     * qualified path in getIdeaDetails.
     */
    override suspend fun getIdeaSummary(ideaId: Long): InvestorResult<WelveLioDetailEntity> {
        return runCatchingCancellable {

            // The false flag keeps qualified details out of this lookup as well.
            memoryCache.getDetail(ideaId, isActiveSession = false)?.let { cachedIdea ->
                return@runCatchingCancellable cachedIdea
            }

            // Unlike getIdeaDetails, response errors are not mapped to the not-qualified or
            // not-found exceptions here. The raw response goes straight to guestDetailConverter.
            api.getGuestWelveLio(
                GetWelveLioGuestRq(
                    rqUid = ApolloParam.rqUid(),
                    rqTm = ApolloParam.rsTm(),
                    id = ideaId,
                    externalLink = Optional.Present(true),
                    appData = Optional.Present(
                        AppData(
                            store.name,
                            platform = Platform.ANDROID,
                        )
                    )
                )
            ).let(guestDetailConverter::convert).also { detail ->
                memoryCache.putDetail(ideaId, isActiveSession = false, detail)
            }
        }.toInvestorResult()
    }

    // Like runCatching, but rethrows CancellationException so that coroutine cancellation is not swallowed.
    private inline fun <T> runCatchingCancellable(block: () -> T): Result<T> {
        // The labeled returns in the callers end only the block, so a cache hit comes back here as
        // a successful Result.
        return try {
            Result.success(block())
        } catch (e: CancellationException) {
            // Rethrowing lets the caller's coroutine finish cancelling instead of treating
            // cancellation as a failed load.
            throw e
        } catch (e: Throwable) {
            // Every other Throwable, Errors included, is captured as a failure.
            Result.failure(e)
        }
    }
}
