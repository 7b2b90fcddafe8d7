/*
 * Drives a paginated feed screen: it keeps the shown items, the active source and sector filters
 * and an optional pinned header, and publishes them with a load status through state. Filters are
 * read from FeedSourceStore and turned into a SourceConfiguration for DelegationSource, and any
 * change reconfigures the source and calls refresh. refresh resets the page key and emits on
 * reloadSignal, whose collector runs internalLoadFeed under collectLatest, so a newer request
 * cancels the one in flight. internalLoadFeed waits for connectivity, loads one page, converts it
 * into display items with date separators, and either starts a new list or appends to
 * pendingItems. No page loads until refresh is first called.
 */
package inv.feature.feed.main.impl.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.feed.FeedItem
import feed.FeedEvent
import feed.FeedFilter
import feed.ResearchCard
import feed.models.FeedSector
import app.feed.FeedIndexedResearchDaily
import inv.feature.feed.core.api.domain.model.FeedSource
import inv.feature.feed.coreui.presentation.model.EntrySource
import inv.feature.feed.coreui.presentation.model.EntryType
import inv.feature.feed.main.api.presentation.model.SourceConfiguration
import inv.feature.feed.main.api.presentation.model.SourceOrigin
import inv.feature.feed.main.api.presentation.model.SourceType
import inv.feature.feed.main.impl.presentation.exception.EmptyFilteredPageException
import inv.feature.feed.main.impl.presentation.exception.EmptyPageException
import inv.feature.feed.main.impl.presentation.model.state.FeedState
import inv.feature.feed.main.impl.presentation.source.DelegationSource
import inv.feature.infoservice.research.api.model.presentation.InvestMoodType
import inv.netcore.domain.ConnectionUnavailableException
import inv.netcore.domain.interactor.ConnectionInteractor
import inv.netcore.domain.interactor.ConnectionInteractor.InternetStatus
import java.util.concurrent.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import logging.Logger2
import feed.state.FeedMainData
import feed.state.FeedMainDataState
import app.feed.presentation.FeedFilterMapper
import app.feed.presentation.FeedItemMapper
import app.feed.presentation.ResearchReviewItemDeps
import page.ActualPageKey
import page.IndexedItem
import ru.melrano.investor.R
import trade.dateseparators.DateSeparatorInserter
import app.feed.source.FeedSourceStore
import logging.Logger

internal class FeedViewModel(
    internal val connectionInteractor: ConnectionInteractor,
    internal val filterStorage: FeedSourceStore,
    private val entryFilter: DateSeparatorInserter,
    private val filterFactory: FeedItemMapper,
    private val researchEntryBuilder: ResearchReviewItemDeps,
    private val entryConverter: FeedFilterMapper,
    private val delegationSource: DelegationSource,
) : ViewModel() {

    /**
     * Starts with no header, no items, no filters and IdleState; every later state is built by
     * copying the current data, so the header survives until a new first page replaces it.
     */
    internal val mutableState = MutableStateFlow(FeedMainDataState(FeedMainData(null, emptyList(), emptyList()),
        FeedState.IdleState
    ))
    val state: StateFlow<FeedMainDataState> = mutableState

    private val filters = arrayListOf<FeedFilter>()

    /**
     * items holds the previously shown list during a refresh, so it can stay on screen until the
     * first new page arrives, while pendingItems collects every page of the current run.
     */
    private val items = arrayListOf<Any>()
    private val pendingItems = arrayListOf<Any>()
    /**
     * Key for the next page to load; null means the last page was reached, and further reload
     * signals do nothing until refresh sets a new key.
     */
    private var pagination: ActualPageKey? = ActualPageKey(10, false)

    /**
     * With one buffer slot and DROP_OLDEST, tryEmit never fails and repeated signals collapse into
     * one pending reload.
     */
    internal val reloadSignal = MutableSharedFlow<Unit>(extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST)

    init {
        val sources = filterStorage.getSources()
        val sectors = filterStorage.getCachedItems()
        filters += entryConverter.buildFilters(sources, sectors)

        // A sector selection with no explicit source is served from INTERFAX; for example, no
        // sources plus two sectors configures the source as INTERFAX with those two sectors.
        val sourcesMapped = if (sources.isEmpty() && sectors.isNotEmpty()) {
            listOf(FeedSource.INTERFAX)
        } else {
            sources
        }

        delegationSource.prepareSource(
            SourceConfiguration(
                sourcesMapped.mapSourceOrigin(),
                SourceType.ANY,
                sectors,
            )
        )

        // collectLatest cancels a running internalLoadFeed when a new signal arrives, so only the
        // latest reload publishes its result.
        viewModelScope.launch {
            reloadSignal.collectLatest { internalLoadFeed() }
        }
    }

    private suspend fun internalLoadFeed() {
        val key = pagination ?: return

        // Offline with items already shown gives FailureState and stops; offline with nothing
        // shown gives ErrorState and then suspends until the connection returns, after which
        // loading continues.
        if (connectionInteractor.status != InternetStatus.AVAILABLE) {
            val data = state.value.data.copy(
                data = pendingItems,
                filters = filters.toList(),
            )
            if (pendingItems.isNotEmpty()) {
                mutableState.value = FeedMainDataState(data,
                    FeedState.FailureState(ConnectionUnavailableException())
                )
                return
            } else {
                mutableState.value = FeedMainDataState(data,
                    FeedState.ErrorState(ConnectionUnavailableException())
                )
                connectionInteractor.statusFlow.first { it == InternetStatus.AVAILABLE }
            }
        }

        // Stops here if a newer reload cancelled this one while it was waiting for connectivity.
        currentCoroutineContext().ensureActive()

        if (pendingItems.isEmpty()) {
            if (items.isEmpty()) {
                mutableState.value = FeedMainDataState(
                    FeedMainData(null, emptyList(), emptyList()),
                    FeedState.IdleState
                )

            } else {
                // Compares the current filters with those last published, so a refresh after a
                // filter change is reported as FilterChangedState rather than UnchangedState.
                val filtersChanged = filters != state.value.data.filters

                val data = state.value.data.copy(
                    data = items,
                    filters = filters.toList(),
                )

                val state = if (filtersChanged) {
                    FeedState.FilterChangedState
                } else {
                    FeedState.UnchangedState
                }

                mutableState.value = FeedMainDataState(data, state)
            }
        } else {
            val data = state.value.data.copy(
                data = pendingItems,
                filters = filters.toList(),
            )

            mutableState.value = FeedMainDataState(data, FeedState.LoadingState)
        }

        // Cancellation is rethrown, every other failure becomes a failed result
        val result = try {
            // Checks for cancellation again after the load, so a superseded request does not
            // overwrite the state.
            Result.success(
                delegationSource.load(key).also {
                    currentCoroutineContext().ensureActive()
                }
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }

        // The page's next key is stored for the following call; a null key stops further loading.
        result.onSuccess { page ->
            pagination = page.nextKey as ActualPageKey?

            val entries = page.data
            // A first page with no entries is an error without filters, and with filters it is
            // reported as an empty filtered result.
            if (pendingItems.isEmpty() && entries.isEmpty()) {
                val data = state.value.data.copy(
                    data = pendingItems,
                    filters = filters.toList(),
                )

                if (filters.isEmpty()) {
                    mutableState.value = FeedMainDataState(data,
                        FeedState.ErrorState(EmptyPageException())
                    )
                } else {
                    mutableState.value = FeedMainDataState(data,
                        FeedState.EmptyFilteredState(EmptyFilteredPageException())
                    )
                }

            } else if (pendingItems.isEmpty()) {

                // Without filters a leading daily research entry becomes the feed header
                val interfaxItem = if (filters.isEmpty()) {
                    // Only a first entry that is pinned and is a FeedIndexedResearchDaily becomes
                    // the header card; any other first entry stays in the list.
                    entries.firstOrNull()
                        ?.takeIf { (it.index as FeedItem).pinned }
                        ?.let {
                            (it as? FeedIndexedResearchDaily)?.let { item ->
                                val entry = item.daily
                                val entryEvent =
                                    FeedEvent.DailyForwardEvent(entry, item.newestPack)
                                val header = researchEntryBuilder.headerFormatter.buildHeader(
                                    EntrySource.SIR,
                                    EntryType.DAILY,
                                    researchEntryBuilder.dateFormatter.formatRelative(entry.publishedAt),
                                    true,
                                    true,
                                )
                                ResearchCard(
                                    entryEvent,
                                    header,
                                    entry.summary,
                                    when (entry.moodType) {
                                        InvestMoodType.CRITICAL -> R.drawable.feed_main_card_critical
                                        InvestMoodType.BAD -> R.drawable.feed_main_card_bad
                                        InvestMoodType.NEUTRAL -> R.drawable.feed_main_card_neutral
                                        InvestMoodType.CONDUCIVE -> R.drawable.feed_main_card_conducive
                                        InvestMoodType.POSITIVE -> R.drawable.feed_main_card_positive
                                        null -> 0
                                    },
                                    item.type,
                                    item.id,
                                )
                            }
                        }
                } else {
                    null
                }

                // When the header was taken, the first entry is skipped; for example, five entries
                // with a pinned daily give one header and four list entries.
                val subentries = if (interfaxItem != null) {
                    entries.subList(1, entries.size)
                } else {
                    entries
                }

                val childItems = convertEntries(subentries)

                // The refresh snapshot is dropped once fresh data arrives, and pendingItems
                // becomes the only list shown.
                items.clear()
                pendingItems.addAll(childItems)

                val data = state.value.data.copy(
                    header = interfaxItem,
                    data = pendingItems,
                    filters = filters.toList(),
                )

                // The flag passed to ReadyState is true exactly when the page has no next key,
                // that is, on the final page.
                val hasMore = page.nextKey == null

                mutableState.value = FeedMainDataState(data,
                    FeedState.ReadyState(hasMore)
                )
            } else {
                // Later pages are appended to pendingItems, and AppendedState carries only the
                // newly converted items.
                val childItems = convertEntries(entries)

                items.clear()
                pendingItems.addAll(childItems)

                val data = state.value.data.copy(
                    data = pendingItems,
                    filters = filters.toList(),
                )
                val hasMore = page.nextKey == null
                mutableState.value = FeedMainDataState(data,
                    FeedState.AppendedState(childItems, hasMore)
                )
            }

        }.onFailure {
            Logger2.root.debugWithThrowable(it, null)

            val data = state.value.data.copy(
                data = pendingItems,
                filters = filters.toList(),
            )

            // A failure while items are shown gives FailureState; with an empty list it gives
            // ErrorState.
            if (pendingItems.isNotEmpty()) {
                mutableState.value = FeedMainDataState(data,
                    FeedState.FailureState(it)
                )
            } else {
                mutableState.value = FeedMainDataState(data,
                    FeedState.ErrorState(it)
                )
            }
        }
    }

    fun refresh() {
        // Moves the accumulated pages into items as the on-screen snapshot and empties
        // pendingItems. This is skipped only when the current state's type is LOADING but the
        // state is not LoadingState.
        if (state.value.state is FeedState.LoadingState ||
            state.value.state.type != FeedState.StateType.LOADING
        ) {
            items.clear()
            items.addAll(pendingItems)
            pendingItems.clear()
        }

        // Resets pagination so the next load starts a new list; the emit cancels any load in
        // progress.
        pagination = ActualPageKey(10, true)
        reloadSignal.tryEmit(Unit)
    }

    fun reloadFilters() {
        val filtersOld = filters.toList()
        val sources = filterStorage.getSources()

        // When SIR is among the selected sources, stored sectors are ignored and the filters are
        // built from sources alone.
        val sectors = if (FeedSource.SIR in sources) {
            emptyList()
        } else {
            filterStorage.getCachedItems()
        }
        val filtersNew = entryConverter.buildFilters(sources, sectors)

        // Identical filters leave the source configuration alone and trigger no reload.
        if (filtersOld != filtersNew) {
            filters.clear()
            filters += filtersNew

            val sourcesMapped = if (sources.isEmpty() && sectors.isNotEmpty()) {
                listOf(FeedSource.INTERFAX)
            } else {
                sources
            }

            val config = SourceConfiguration(
                sourcesMapped.mapSourceOrigin(),
                SourceType.ANY,
                sectors,
            )

            delegationSource.prepareSource(config)

            refresh()
        }
    }

    fun removeFilter(filter: FeedFilter) {
        when {
            // Sector filters are matched by sector id, and source filters by the FeedSource enum
            // ordinal; either way the store is updated before reloadFilters rebuilds everything.
            filter.isSector -> {
                val sectors: MutableList<FeedSector> = filterStorage.getCachedItems()
                    .toMutableList()
                sectors.removeAll { it.id == filter.id }

                filterStorage.updateItems(sectors)
            }

            !filter.isSector -> {
                val sources: MutableList<FeedSource> = filterStorage.getSources()
                    .toMutableList()
                sources.removeAll { it.ordinal == filter.id }

                filterStorage.updateSources(sources)
            }
        }

        reloadFilters()
    }

    /**
     * Inserts date separators into the page first, then maps every resulting entry into a display
     * item, returning a new list on each call.
     */
    private fun convertEntries(
        page: List<IndexedItem<FeedItem>>,
    ): ArrayList<Any> {
        val feedItems = arrayListOf<Any>()

        val entries = entryFilter.insertSeparators(page)
        entries.forEach { indexed ->
            feedItems += filterFactory.map(indexed, true, true)
        }

        return feedItems
    }

    companion object {
        /**
         * Selecting every known source, or any mix other than a lone INTERFAX or SIR, gives ANY.
         * For example, [SIR] gives SIR, while an empty list gives ANY.
         */
        private fun List<FeedSource>.mapSourceOrigin(): SourceOrigin =
            when {
                containsAll(FeedSource.allSources.toList()) -> SourceOrigin.ANY
                singleOrNull() == FeedSource.INTERFAX -> SourceOrigin.INTERFAX
                singleOrNull() == FeedSource.SIR -> SourceOrigin.SIR
                else -> SourceOrigin.ANY
            }
    }
}
