/*
 * Builds instrument collection previews and full collection models from repository entries by
 * matching each entry's instrument keys against loaded instrument data, then ordering and limiting
 * them by chips, a top count and an up/down split. submitParticipation fetches entries for several
 * places, loads all their instruments in one batch and builds one preview per entry whose place
 * key is recognised. fetchDetails runs submitParticipation for the first status screen place and
 * stores the first result in previewCache, which getDetailsFlow reads back under the same key.
 * load returns a model whose instrument list is a cold flow that emits once and, for types other
 * than "UPS_DOWNS", keeps reloading. Both paths end in buildPreviewInstruments, which returns an
 * empty list when the instrument count differs from the expected total.
 */
package inv.feature.techcollection.impl.domain

import cache.ApiClientConfig
import app.collection.CollectionItemMapper
import qualeno.model.QualeNoDomainModel
import qualeno.model.QualeNoKeysModel
import qualeno.model.QualeNoModel
import app.feedback2.ContentRepository
import app.feedback2.ItemLoader
import qualeno.CollectionSettings
import decimal.DecimalUtils
import ex.sort.AmountComparator
import ex.sort.AsyncLoader
import tech.ixvano.QualeNoInstrumentInfo
import inv.feature.techcollection.api.domain.model.TechCollectionPlace
import inv.feature.techcollection.api.domain.model.TechCollectionType
import java.util.concurrent.CancellationException
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import app.settings.market.MarketRefreshConfig
import app.dcm.repository.IboRepository
import app.qualeno.model.ChipModel
import app.qualeno.model.QualeNoInstrument
import app.qualeno.model.QualeNoPreviewDataModel
import app.sync.QualificationChecker
import app.portfolio.toggle.ExpandableState
import app.hash.ModelMapper

/**
 * Holds no mutable state of its own; the only state shared between calls is previewCache.
 */
internal class QualeNoInteractorImpl(
    private val repository: ContentRepository,
    private val refreshPeriodProvider: MarketRefreshConfig,
    private val previewCache: ApiClientConfig<String, QualeNoPreviewDataModel>,
    private val dispatcher: QualificationChecker,
    private val instrumentSource: ItemLoader,
    private val featureToggles: CollectionSettings,
    private val mapper: CollectionItemMapper,
    private val sessionManager: ExpandableState,
) :
    IboRepository, AsyncLoader {

    /**
     * Previews come back in the order of the fetched entries, and entries whose place key matches
     * no TechCollectionPlace are dropped; source is sent as the ticker of every key.
     */
    override suspend fun submitParticipation(
        source: String?,
        places: List<TechCollectionPlace>
    ): List<QualeNoPreviewDataModel> {
        // When sessionManager.isExpanded() is true nothing is fetched, so the method returns an
        // empty list.
        val col: List<QualeNoDomainModel> =
            if (sessionManager.isExpanded()) emptyList()
            else repository.fetchEntries(
                places.map { place -> QualeNoKeysModel(place = place.key, ticker = source) },
                true
            )

        // Instruments of all entries are loaded in one call with both flags true, each tagged with
        // its entry type so that the matching below can tell the same ticker apart in different
        // collections.
        val instrumentInfoList: List<QualeNoInstrument> = col.flatMap { info ->
            info.instrumentList.map { instr -> info.type to instr }
        }.let { preliminaryList ->
            instrumentSource.loadItems(
                preliminaryList.map(CollectionItemMapper::toCollectionItem),
                true,
                true
            )
        }

        return col.mapNotNull { dataModel ->
            val instrumentType = TechCollectionType.values().find { it.key == dataModel.type }
            val placeType = TechCollectionPlace.values().find { it.key == dataModel.place }

            // Each requested instrument is matched to the first loaded one with the same type,
            // ticker, class code, order and collection type; unmatched ones are dropped, and an
            // entry with no instruments yields an empty list.
            val instrumentsToShow = dataModel.instrumentList.takeIf { it.isNotEmpty() }?.mapNotNull { populated ->
                instrumentInfoList.firstOrNull { repo ->
                    repo.instrType == populated.instrType &&
                            repo.instrument.ticker == populated.ticker &&
                            repo.instrument.classcode == populated.classcode &&
                            repo.instrOrder == populated.instrOrder &&
                            repo.collectionType == dataModel.type
                }
            }?.filter {
                // Instruments with neither a composite nor a percent change are removed before
                // limits apply, which can make the count check in buildPreviewInstruments fail and
                // empty the list.
                it.instrumentComposite != null || it.percentChange != null
            }?.let {
                buildPreviewInstruments(
                    instruments = it,
                    instrTypeOrderList = dataModel.chips,
                    type = dataModel.type,
                    top = dataModel.top,
                    fullInstrSize = dataModel.instrumentList.size
                )
            } ?: emptyList()

            // Events are reported for every entry whose list isn't fixed, even when its place is
            // unknown and no preview is built for it.
            if (!dataModel.isInstrumentListFixed) {
                repository.reportEvents(dataModel.type, instrumentsToShow)
            }

            placeType?.let {
                // fetchProfile is called once per entry with a recognised place, not once per
                // call.
                val scoreUpDowns = dispatcher.fetchProfile()

                QualeNoPreviewDataModel(
                    dataModel.title,
                    dataModel.previewDescription,
                    collectionType = instrumentType,
                    it,
                    dataModel.chips?.sortedWith(AmountComparator<ChipModel>()),
                    if (instrumentType == TechCollectionType.GROW_AND_FALL && instrumentsToShow.size > 6) {
                        // With more than six instruments, those with a non-zero change are shown
                        // first and the rest last, three of each, with any shortfall on one side
                        // filled from the other. Example: 7 with change and 1 without gives
                        // neededUp 2, so 5 from the start plus 1 from the end.
                        val (withChange, withoutChange) = instrumentsToShow.partition { it.percentChange?.let(DecimalUtils::isNonZero) == true }
                        val neededUp = (3 - withoutChange.size).coerceAtLeast(0)
                        val neededDown = (3 - withChange.size).coerceAtLeast(0)
                        withChange.take(3 + neededUp) + withoutChange.takeLast(3 + neededDown)
                    } else instrumentsToShow,
                    scoreUpDowns,
                    canRefresh = dataModel.canRefresh
                )
            }
        }
    }

    /**
     * NonCancellable lets the preload finish and be cached even if the caller is cancelled;
     * CancellationException is rethrown, while any other failure is swallowed and leaves the cache
     * unchanged.
     */
    override suspend fun fetchDetails(type: String) {
        withContext(NonCancellable) {
            try {
                val page = submitParticipation(
                    type,
                    listOf(TechCollectionPlace.STATUS_SCREEN_TECH_COLLECTION_FIRST)
                ).firstOrNull()

                // A preview whose collection type key is unknown is not stored, so any value
                // cached earlier for this type stays.
                if (page?.collectionType != null) {
                    previewCache.put(
                        getPreloadCacheKey(
                            TechCollectionPlace.STATUS_SCREEN_TECH_COLLECTION_FIRST,
                            type
                        ),
                        page
                    )
                }
            } catch (e: CancellationException) {
                throw e
            } catch (_: Throwable) {
            }
        }
    }

    /**
     * Builds the key exactly as fetchDetails does, so both must keep using the first status screen
     * place.
     */
    override fun getDetailsFlow(type: String): QualeNoPreviewDataModel? = previewCache.get(
        getPreloadCacheKey(
            TechCollectionPlace.STATUS_SCREEN_TECH_COLLECTION_FIRST,
            type
        )
    )


    /**
     * Returns null when the session check skips fetching, when no entry comes back, or when the
     * first entry has no instruments; type is upper-cased before it is used as the key.
     */
    override suspend fun load(tab: String?, type: String?): QualeNoModel? {
        val info = if (sessionManager.isExpanded()) emptyList()
        else repository.fetchEntries(
            listOf(
                QualeNoKeysModel(
                    place = tab,
                    type = type?.uppercase()
                )
            ),
            false
        )

        val collectionInfo = info.firstOrNull()?.takeIf { it.instrumentList.isNotEmpty() }
            ?: return null

        // "UPS_DOWNS" gets an empty chip list and a flow with one emission; other types get chips
        // sorted with AmountComparator and a repeating flow.
        val chipItemList = when (collectionInfo.type) {
            "UPS_DOWNS" -> emptyList()
            else -> collectionInfo.chips?.sortedWith(AmountComparator<ChipModel>())
        }

        val isListRepeatable = when (collectionInfo.type) {
            "UPS_DOWNS" -> false
            else -> true
        }

        // The first list is emitted at once; repeatable lists are then reloaded periodically.
        val instrumentFlow = flow {
            // The period is taken from the "refreshPeriod" setting when that toggle is on, else
            // 3000 ms when the every-3-seconds toggle is on, else the market refresh period.
            val customRefreshPeriod =
                if (featureToggles.isUpdateCollectionBySetting()) featureToggles.getUpdateCollectionValue("refreshPeriod")?.toLong()
                else null
            val itemLoadingTimeout = customRefreshPeriod
                ?: if (featureToggles.isUpdateCollectionEvery3Seconds()) 3000L
                else refreshPeriodProvider.getMarketRefreshPeriod()
            // The initial load uses forceReload = false, and reloads use true.
            emit(
                getFullCollectionInstruments(
                    limit = collectionInfo.top,
                    collectionKey = collectionInfo.type,
                    instruments = collectionInfo.instrumentList,
                    overrides = collectionInfo.chips,
                    repeat = false
                )
            )
            // Runs until the collector stops collecting; because the delay follows each emission,
            // the first reload is emitted right after the initial value with no wait.
            while (isListRepeatable) {
                val next = getFullCollectionInstruments(
                    limit = collectionInfo.top,
                    collectionKey = collectionInfo.type,
                    instruments = collectionInfo.instrumentList,
                    overrides = collectionInfo.chips,
                    repeat = true
                )
                emit(next)
                delay(itemLoadingTimeout)
            }
        }

        return QualeNoModel(
            collectionInfo.title,
            collectionInfo.description,
            collectionInfo.date,
            imageUrl = collectionInfo.imageUrl,
            collectionInfo.type,
            chipItemList,
            collectionInfo.disclaimer,
            instrumentList = instrumentFlow
        )
    }

    /**
     * Passes the full requested count as fullInstrSize, so that without a limit the count check
     * expects every requested instrument to have loaded.
     */
    private suspend fun getFullCollectionInstruments(
        limit: Int?,
        collectionKey: String,
        instruments: List<QualeNoInstrumentInfo>,
        overrides: List<ChipModel>?,
        repeat: Boolean
    ): List<QualeNoInstrument> {
        // The repeat flag is passed as forceReload.
        val allInstruments = instrumentSource.loadItems(
            instruments.map { collectionKey to it }.map(CollectionItemMapper::toCollectionItem),
            repeat,
            featureToggles.isCollectionInstrumentsBySetting()
        )

        return buildPreviewInstruments(
            instruments = allInstruments,
            instrTypeOrderList = overrides,
            type = collectionKey,
            top = limit,
            fullInstrSize = instruments.size
        )
    }


    /**
     * A null type adds an empty third part, so the key then depends on the place alone.
     */
    private fun getPreloadCacheKey(place: TechCollectionPlace, type: String?): String {
        return ModelMapper.concatThree(
            "QualeNoPreloadCache_",
            place.key,
            type?.let { "_$it" } ?: ""
        )
    }

    private fun buildPreviewInstruments(
        instruments: List<QualeNoInstrument>,
        instrTypeOrderList: List<ChipModel>?,
        type: String,
        top: Int?,
        fullInstrSize: Int
    ): List<QualeNoInstrument> {
        var filteredInstruments = instruments

        // A limit applies only when top is set, the instruments-by-setting toggle is on and the
        // type isn't "LOW_COST_STOCKS"; otherwise every instrument is kept.
        val itemListLimit =
            if (top == null || !featureToggles.isCollectionInstrumentsBySetting() || type == "LOW_COST_STOCKS") null
            else top

        filteredInstruments = if (instrTypeOrderList == null) {
            selectInstruments(
                instruments = filteredInstruments,
                position = itemListLimit,
                type = type
            )
        } else {
            // Groups are ordered by the chip order of their instrument type, with 0 for types
            // without a chip; if two groups map to the same order, mapKeys keeps only the last,
            // and associate keeps the last chip of a repeated type.
            val orders = instrTypeOrderList.associate { chip -> chip.type to chip.order }
            filteredInstruments.groupBy { it.instrType }
                .mapKeys { (instrType, _) ->
                    val order = orders[instrType] ?: 0

                    order
                }
                .toSortedMap()
                .values.flatMap {
                    selectInstruments(
                        instruments = it,
                        position = itemListLimit,
                        type = type
                    )
                }
        }

        // Example: top 5 with 3 chips expects 15 instruments, and no limit expects fullInstrSize;
        // any other count empties the result unless the type is "LOW_COST_STOCKS".
        val amountTypes = if (instrTypeOrderList.isNullOrEmpty()) 1 else instrTypeOrderList.size
        val totalInstrumentMaxCount =
            if (itemListLimit == null) fullInstrSize else itemListLimit * amountTypes


        filteredInstruments = if (type != "LOW_COST_STOCKS" &&
            filteredInstruments.size != totalInstrumentMaxCount
        ) emptyList()
        else filteredInstruments

        return filteredInstruments
    }

    /**
     * Sorts by instrOrder and keeps the first position items; "UPS_DOWNS" instead splits items
     * into non-zero change and the rest, and a null position keeps all.
     */
    private fun selectInstruments(
        instruments: List<QualeNoInstrument>,
        position: Int?,
        type: String
    ): List<QualeNoInstrument> =
        instruments.sortedBy { it.instrOrder }
            .let { sortedBy ->
                if (type != "UPS_DOWNS") {
                    if (position == null) sortedBy
                    else sortedBy.take(position)
                } else {
                    if (position == null) {
                        sortedBy
                    } else {
                        val upsList = sortedBy.filter { item ->
                            item.percentChange?.let(DecimalUtils::isNonZero) == true
                        }
                        val downsList = sortedBy.filterNot { item ->
                            item.percentChange?.let(DecimalUtils::isNonZero) == true
                        }

                        // The smaller side gets half the limit, capped by its size, and the larger
                        // side gets the remainder. Example: position 6, 10 ups and 2 downs gives 2
                        // downs and 4 ups; 1 up and 8 downs gives 1 up and 5 downs.
                        val (upsLimit, downsLimit) = if (upsList.size > downsList.size) {
                            val downsList2 = (position / 2).coerceAtMost(downsList.size)
                            position.minus(downsList2)
                                .coerceAtMost(upsList.size) to downsList2
                        } else {
                            val upsList2 = (position / 2).coerceAtMost(upsList.size)
                            upsList2 to position.minus(upsList2).coerceAtMost(downsList.size)
                        }

                        // Ups are taken from the start of the sorted list and downs from its end.
                        upsList.take(upsLimit) + downsList.takeLast(downsLimit)
                    }
                }
            }
}
