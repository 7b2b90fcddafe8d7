/*
 * Backs a paged operations history screen: it keeps a cursor at the last loaded operation, asks
 * the interactor for operations before it, and merges each page into one LiveData list of history
 * rows. applyFilter starts collecting the applied filter flow. Each non-null filter resets the
 * cursor and the paging flags, then calls loadNextInternal, which runs getAllItemsWithNextPage and
 * mergePage. With a query and no status group, paging has two phases: ACTIVE operations under one
 * header first, then DONE ones grouped by day. itemsLiveData maps the stored pages through
 * transformationToList, which adds loading and empty placeholders and fires the end-of-list event.
 */
package inv.feature.history.api.presentation.viewmodel

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.history5.HistoryFilter
import util.time.DateFormatters
import inv.core.android.livedata.SingleLiveEvent
import inv.feature.history.api.domain.exceptions.MelteNorBalanceErrorException
import inv.feature.history.api.domain.model.Operation
import inv.network.entity.portfolio.OperationHistoryItem.Type
import inv.network.entity.portfolio.OperationHistoryItem.TypeStatusGroup
import inv.util.result.InvestorResult
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.Logger2
import history2.HistoryItemFactory
import app.portfolio.model2.ItemsPage
import interactor.HistoryFilterInteractor
import interactor.OperationsHistoryInteractor
import kotlinx.coroutines.flow.filterNotNull
import ru.melrano.investor.R
import androidx.lifecycle.viewModelScope
import app.history.EmptyViewState
import app.history.ErrorViewState
import app.history.HistoryGroupHeaderViewState
import app.history.HistoryItem
import app.history.HistoryItemViewState
import app.history.LoadingViewState
import app.history.PageResult
import repository.HistoryRepository

/**
 * All paging state lives in plain fields that coroutines on viewModelScope read and write; each
 * new filter emission resets them together before the next load.
 */
class OperationsHistoryViewModel(
    internal val historyRepository: OperationsHistoryInteractor,
    private val filterRepository: HistoryFilterInteractor,
    private val itemMapper: HistoryItemFactory,
    private val resources: Resources,
) : ViewModel() {

    /**
     * Query from the last applyFilter call; it goes with every history request, and while it is
     * non-null reloadIfUnfiltered does nothing.
     */
    private var searchQuery: String? = null
    /**
     * Status group from the last applyFilter call; requests use it whenever search mode is off.
     */
    private var statusGroup: TypeStatusGroup? = null
    /**
     * True only for a query without a status group; this turns on the ACTIVE-then-DONE loading.
     */
    private var isSearching = false
    /**
     * In search mode this is false while ACTIVE pages load and true once that phase is over, so
     * requests ask for DONE; every filter emission sets it back to false.
     */
    private var isEndReached = false
    internal var filter: HistoryFilter? = null
    /**
     * Paging cursor: the next request asks for operations before its timeHappened, and null means
     * starting from the current instant.
     */
    private var lastItem: Operation? = null
    /**
     * Page load in progress; while it is active, further loadNextInternal calls are ignored.
     */
    private var loadJob: Job? = null
    /**
     * Collector of the applied filter flow; each applyFilter call replaces it, so only one runs.
     */
    private var filterJob: Job? = null

    private val endOfListEvent = SingleLiveEvent<Unit>()
    val endOfListLiveData: SingleLiveEvent<Unit> = endOfListEvent
    /**
     * Holds the merged pages as a PageResult, a list that also carries hasMore. Its first value is
     * Loading with hasMore true and no items, which the list LiveData shows as a single
     * LoadingViewState.
     */
    private val itemsState = MutableLiveData<InvestorResult<PageResult<HistoryItem>>>(
        InvestorResult.Loading(PageResult(true, emptyList()))
    )
    /**
     * Each new state goes through transformationToList, so observers get placeholders instead of
     * empty pages, and the end-of-list event fires as a side effect of that mapping.
     */
    val itemsLiveData: LiveData<InvestorResult<List<HistoryItem>>> =
        itemsState.map(::transformationToList)
    internal val messageEvent = SingleLiveEvent<String>()
    val messageLiveData: SingleLiveEvent<String> = messageEvent

    /**
     * Receives the operation type when a cancellation fails for any reason other than
     * MelteNorBalanceErrorException.
     */
    private val errorTypeEvent = SingleLiveEvent<Type>()
    val errorTypeLiveData: SingleLiveEvent<Type> = errorTypeEvent

    /**
     * Receives the operation type when a cancellation fails with MelteNorBalanceErrorException.
     */
    private val melteNorErrorEvent = SingleLiveEvent<Type>()
    val melteNorErrorLiveData: SingleLiveEvent<Type> = melteNorErrorEvent

    init {
        Logger2.root.setTag("OperationsHistoryViewModel")
        Logger2.root.debug("init")
        // Every operation update reloads from the newest operation, with the query and status
        // group already in use.
        viewModelScope.launch {
            historyRepository.operationUpdates.collect {
                applyFilter(searchQuery, statusGroup)
            }
        }
    }

    fun hasFilter(): Boolean {
        // No filter applied yet counts as no filter.
        val currentFilter = filter ?: return false
        return currentFilter.operationTypes.isNotEmpty() ||
            currentFilter.agreements.isNotEmpty() ||
            currentFilter.marketTypes.isNotEmpty()
    }

    /**
     * Both arguments default to null, so a bare call clears the query and the status group.
     */
    fun applyFilter(query: String? = null, statusGroup: TypeStatusGroup? = null) {
        searchQuery = query
        this.statusGroup = statusGroup
        // Example: applyFilter("x") turns search mode on; applyFilter("x", DONE) keeps it off and
        // asks only for DONE operations.
        isSearching = query != null && statusGroup == null
        // The old collector is cancelled first, so a previous flow cannot start loads with state
        // that is now out of date.
        filterJob?.cancel()
        filterJob = viewModelScope.launch {
            // Null filters are skipped, so nothing loads until a filter is applied; each non-null
            // emission restarts paging.
            filterRepository.filterStore.appliedFilterFlow.filterNotNull()
                .onEach {
                    lastItem = null
                    filter = it
                    isEndReached = false
                    // The load for the old filter is cancelled and cleared, so the
                    // loadNextInternal call below is not ignored.
                    loadJob?.cancel()
                    loadJob = null
                    // Posts a Loading state with no page, which the list LiveData passes on with
                    // null data.
                    itemsState.postValue(InvestorResult.Loading(null))
                }.collect {
                    loadNextInternal(it)
                }
        }
    }

    internal fun loadNextInternal(filter: HistoryFilter?) {
        // Calls made while a load is running are dropped, not queued.
        if (loadJob != null && loadJob?.isActive == true) return
        loadJob = viewModelScope.launch {
            // In search mode the group follows the phase: ACTIVE until isEndReached is set, then
            // DONE.
            val statusGroup = if (isSearching) {
                if (!isEndReached) TypeStatusGroup.ACTIVE else TypeStatusGroup.DONE
            } else {
                this@OperationsHistoryViewModel.statusGroup
            }
            // The result replaces the whole state; on success or loading it holds the earlier rows
            // with the new page merged in.
            itemsState.value = getAllItemsWithNextPage(filter, statusGroup)
        }
    }

    fun cancelItem(item: HistoryItemViewState) {
        viewModelScope.launch {
            // Nothing is emitted when the cancellation succeeds.
            val result = historyRepository.cancelOperation(item.operationId)
            if (result is InvestorResult.Error) {
                // The type is looked up by id; UNKNOWN is sent when no type is found.
                val type = getOperationType(item.operationId) ?: Type.UNKNOWN
                if (result.exception is MelteNorBalanceErrorException) {
                    melteNorErrorEvent.value = type
                } else {
                    errorTypeEvent.value = type
                }
            }
        }
    }

    /** Opens the details of the clicked operation: its id goes out through messageLiveData. */
    fun onClickItem(item: HistoryItemViewState) {
        messageEvent.value = item.operationId
    }

    /** Loads the history of one instrument (all of it for null): active operations first, then done ones. */
    fun loadHistory(instrumentId: String?) {
        // An instrument's history has no filter screen: with none applied yet, all accounts are asked.
        filterRepository.filterStore.run { if (appliedFilterFlow.value == null) setSearchQuery(null) }
        applyFilter(instrumentId)
    }

    fun getOperationType(id: String): Type? {
        // Null when the lookup result carries no data.
        return historyRepository.findOperation(id).getData()?.type
    }

    /**
     * Grouped mode puts a date header before each day's operations; flat mode maps each operation
     * on its own. The flag passed to createHistoryItem follows the same choice.
     */
    fun buildItems(items: ItemsPage, groupedByDate: Boolean): ArrayList<HistoryItem> {
        val currentYear = LocalDate.now().year
        val result = ArrayList<HistoryItem>()
        if (groupedByDate) {
            // groupBy keeps days in the order they first appear and takes each day in the device
            // time zone.
            val groups = items.groupBy {
                // Operations with no timeHappened fall under a null key and get no header.
                val timeHappened = it.timeHappened?.atZone(ZoneId.systemDefault())
                timeHappened?.toLocalDate()
            }.toList()
            groups.forEach { (date: LocalDate?, items: List<Operation>) ->
                val ids = mutableListOf<String>()
                val historyItems = mutableListOf<HistoryItem>()
                items.forEach { operation ->
                    ids.add(operation.id)
                    historyItems.add(itemMapper.createHistoryItem(operation, true))
                }
                val header: HistoryGroupHeaderViewState? = if (date != null) {
                    // A day in the current year is titled with day and month only; a day from
                    // another year also shows the year.
                    val pattern = if (date.year == currentYear) {
                        "d MMMM"
                    } else {
                        "d MMMM yyyy"
                    }
                    // The header holds the ids of its group's operations; mergePage joins these
                    // lists when a page continues the same day.
                    HistoryGroupHeaderViewState(
                        title = date.format(DateFormatters.ofPattern(pattern)),
                        ids = ids
                    )
                } else {
                    null
                }
                result.addAll(listOfNotNull(header) + historyItems)
            }
        } else {
            items.forEach { item ->
                val historyItem = itemMapper.createHistoryItem(item, false)
                result.add(historyItem)
            }
        }
        return result
    }

    private fun isLoaded(operation: Operation, loadedItems: ArrayList<HistoryItemViewState>): Boolean {
        // Compares by operation id against rows already in the list.
        return loadedItems.any { it.operationId == operation.id }
    }

    // Drops operations that are already shown in the list
    fun filterVisibleItems(items: List<Operation>): ArrayList<Operation> {
        val result = ArrayList<Operation>()
        items.forEach { operation ->
            val loadedItems: ArrayList<HistoryItemViewState> =
                itemsState.value?.getData()?.filterIsInstanceTo(ArrayList()) ?: ArrayList()
            val type = operation.type
            // Buy, sell and IBO operations also count as shown when a row with the same non-empty
            // exchange order number exists, even under another id.
            val isSkip = if (type == Type.BUY || type == Type.SELL || type == Type.IBO) {
                isLoaded(operation, loadedItems) || (
                    operation.exchangeOrderNumber.isNotEmpty() &&
                        loadedItems.any { it.exchangeOrderNumber == operation.exchangeOrderNumber }
                    )
            } else {
                isLoaded(operation, loadedItems)
            }
            if (!isSkip) {
                result.add(operation)
            }
        }
        return result
    }

    fun reloadIfUnfiltered(instrumentId: String? = null, group: TypeStatusGroup? = null) {
        // Does nothing while a query or status group is in use, so a search or group view is not
        // replaced.
        if (searchQuery != null || statusGroup != null) {
            return
        }
        applyFilter(instrumentId, group)
    }

    private fun mergePage(
        pageResult: ItemsPage,
        activePagination: Boolean,
        wrap: (PageResult<HistoryItem>) -> InvestorResult<PageResult<HistoryItem>>
    ): InvestorResult<PageResult<HistoryItem>> {
        // The paging flags below follow the filtered size, not the size of the page as received.
        val filteredList = ItemsPage(pageResult.hasMore, filterVisibleItems(pageResult.items))
        val currentData = itemsState.value?.getData()
        // An empty page after filtering keeps what is already shown, minus the trailing
        // ErrorViewState. In the active phase it ends that phase and keeps a trailing
        // ErrorViewState, so the next load asks for DONE.
        if (filteredList.isEmpty()) {
            if (activePagination) {
                isEndReached = true
                lastItem = null
            }
            val emptyItems: List<HistoryItem> = if (currentData != null && activePagination) {
                currentData.filter { it !is ErrorViewState } + ErrorViewState
            } else if (currentData != null) {
                currentData.filter { it !is ErrorViewState }
            } else if (activePagination) {
                isEndReached = true
                listOf(ErrorViewState)
            } else {
                emptyList()
            }
            return InvestorResult.Success(PageResult(pageResult.hasMore, emptyItems))
        }

        // Example: 40 new rows after filtering keep the active phase going; 25 rows end it, so the
        // next load asks for DONE.
        val maxItemsPerPage = 40
        val isEndReached = filteredList.size < maxItemsPerPage
        // Active rows go under one header from a string resource that lists every id in the page;
        // done rows are grouped by day.
        val pageItems: List<HistoryItem> = if (activePagination) {
            val activeOperationsHeader = HistoryGroupHeaderViewState(
                resources.getString(R.string.history_active_operations),
                filteredList.map { it.id }
            )
            listOf<HistoryItem>(activeOperationsHeader) + buildItems(filteredList, false)
        } else {
            buildItems(filteredList, true)
        }
        // Each built page ends with an ErrorViewState. Older ones are stripped before the page is
        // appended, so the merged list ends with exactly one.
        val items = pageItems + ErrorViewState

        val resultItems: MutableList<HistoryItem> = currentData?.toMutableList() ?: ArrayList()
        var isTitlesMerged = false
        if (resultItems.isNotEmpty()) {
            val oldHeaders = resultItems.filterIsInstance<HistoryGroupHeaderViewState>()
            val newHeaders = items.filterIsInstance<HistoryGroupHeaderViewState>()
            // Example: if the shown list ends under a day header and the new page starts with the
            // same title, that day continues across pages.
            isTitlesMerged = oldHeaders.isNotEmpty() && newHeaders.isNotEmpty() &&
                oldHeaders.last().title == newHeaders.first().title
            if (isTitlesMerged) {
                // объединить заголовки
                val lastOldHeader = oldHeaders.last()
                val mergedIds = lastOldHeader.ids + newHeaders.first().ids
                val index = resultItems.indexOf(lastOldHeader)
                // The old header is replaced by one holding both id lists and keeping its own
                // marginTop.
                resultItems[index] = HistoryGroupHeaderViewState(
                    lastOldHeader.title,
                    mergedIds,
                    lastOldHeader.marginTop
                )
            }
        }

        if (activePagination) {
            // The field takes the local value only after the merge; once a short active page
            // arrives, the next load uses DONE.
            this.isEndReached = isEndReached
            // When the active phase ends, the cursor goes back to null so the DONE phase starts
            // from the current instant.
            lastItem = if (!isEndReached) filteredList.lastOrNull() else null
        } else {
            // Moves the cursor to the last operation of the filtered page.
            lastItem = filteredList.lastOrNull()
        }

        // пропускаю первый заголовок, если такой же уже добавлен
        val nextItems = resultItems.filter { it !is ErrorViewState } +
            (if (isTitlesMerged) items.drop(1) else items)

        // hasMore comes from the received page; the wrap lambda decides whether the result is
        // Success or Loading.
        return wrap(PageResult(filteredList.hasMore, nextItems))
    }

    private suspend fun getAllItemsWithNextPage(
        filter: HistoryFilter?,
        statusGroup: TypeStatusGroup?
    ): InvestorResult<PageResult<HistoryItem>> {
        // Read before the request, since mergePage may change isEndReached.
        val activePagination = isSearching && !isEndReached
        // Uses the cursor's time, or the current instant when there is no cursor or it has no
        // time.
        val lastTimeHappened = lastItem?.timeHappened ?: Instant.now()
        return when (val result = historyRepository.getOperationsHistory(lastTimeHappened, filter, searchQuery, statusGroup)) {
            is InvestorResult.Success -> {
                mergePage(result.data, activePagination) { page ->
                    InvestorResult.Success(
                        code = result.code,
                        data = page
                    )
                }
            }
            is InvestorResult.Loading -> {
                // A Loading result that already carries a page is merged the same way and stays
                // Loading; without a page it stays Loading(null).
                when (val data = result.data) {
                    null -> InvestorResult.Loading(null)
                    else -> mergePage(data, activePagination) { page -> InvestorResult.Loading(page) }
                }
            }
            is InvestorResult.Error -> {
                // Errors pass through unchanged and replace the merged state.
                result
            }
        }
    }

    private fun transformItems(page: PageResult<HistoryItem>): List<HistoryItem> {
        val items: List<HistoryItem> = page
        // An empty list with hasMore shows LoadingViewState; an empty list with no more pages shows
        // EmptyViewState.
        if (items.isEmpty() && page.hasMore) {
            return listOf(LoadingViewState)
        } else if (items.isEmpty() && !page.hasMore) {
            return listOf(EmptyViewState(hasFilter()))
        } else if (items.isNotEmpty() && !page.hasMore) {
            // A non-empty list with no more pages fires endOfListLiveData and is still returned as
            // it is.
            endOfListEvent.value = null
        } else if (items.isEmpty() || !page.hasMore) {
            return emptyList()
        }
        return items
    }

    /**
     * Keeps the result kind and the Success code; a Loading result without a page stays without
     * data.
     */
    private fun transformationToList(source: InvestorResult<PageResult<HistoryItem>>): InvestorResult<List<HistoryItem>> =
        when (source) {
            is InvestorResult.Success -> InvestorResult.Success(
                code = source.code,
                data = transformItems(source.data)
            )
            is InvestorResult.Loading -> InvestorResult.Loading(
                data = source.data?.let { transformItems(it) }
            )
            is InvestorResult.Error -> {
                source
            }
        }
}
