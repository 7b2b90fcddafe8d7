/*
 * Loads a paged list of report cells with filters and turns it into one screen state that the UI
 * collects. loadData resets the state, fetches the first page and hands it to
 * handleInitialLoading, which builds the toolbar, filters, cells, paging and empty view. loadPage
 * appends later pages to the cells already shown. Filter changes always restart from page one.
 * uiState overlays connectivity, replacing the whole state with an Internet error while the
 * connection is down.
 */
package inv.feature.raldanex.presentation

import androidx.activity.s_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.events.ScreenAnalyticsData
import analytics.events.ScreenStateHolder
import app.raldanex.CheckedFilter
import app.raldanex.RaldaNex
import app.raldanex.ReportRepository
import app.raldanex.state.RaldaNexScreenState
import app.raldanex.state.DrawableResolver
import app.raldanex.state.ErrorEvent
import app.raldanex.state.PagingState
import app.raldanex.state.ToolbarState
import app.resources.ResourceText
import app.views2.EmptyViewData
import inv.feature.raldanex.presentation.customview.ErrorKind
import inv.library.analytics.api.domain.logEventPairs
import inv.netcore.domain.interactor.ConnectionInteractor
import java.time.format.DateTimeFormatter
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger2
import ru.melrano.investor.R

class RaldaNexViewModel(
    val screenState: ScreenStateHolder,
    private val drawableResolver: DrawableResolver,
    private val resourceText: ResourceText,
    private val reportRepository: ReportRepository,
    private val cellFactory: RaldaNexCellFactory,
    interactor: ConnectionInteractor,
) : ViewModel() {

    val dateFormatter = DateTimeFormatter.ofPattern("dd-MM-yyyy")
    /**
     * Matches a hyphen or em dash with at most one whitespace on each side, so "a - b" splits into
     * "a" and "b".
     */
    private val separatorRegex = "\\s?([-—])\\s?".toRegex()

    /**
     * Single source of truth, written by loadData, handleInitialLoading, handleCellEvent and
     * loadPage.
     */
    private val state = MutableStateFlow(RaldaNexScreenState.DEFAULT)
    private var loadJob: Job? = null
    private var pageJob: Job? = null
    val mutableState get() = state
    /**
     * flatMapLatest re-subscribes to state on each status change. While offline, the shown state
     * is DEFAULT plus an Internet error whose retry calls loadData with no filters, from page 1.
     */
    val uiState: Flow<RaldaNexScreenState> = interactor.statusFlow
        .flatMapLatest { status ->
            state.map { state ->
                when {
                    status != ConnectionInteractor.InternetStatus.AVAILABLE ->
                        RaldaNexScreenState.DEFAULT.copy(
                            errorEvent = ErrorEvent(ErrorKind.Internet) { loadData() },
                        )
                    else -> state
                }
            }
        }

    /**
     * Cancels both jobs first, so a late response from an earlier load or page request cannot
     * overwrite the new result.
     */
    private fun loadData(filters: Set<CheckedFilter> = emptySet(), page: Int = 1) {
        loadJob?.cancel()
        pageJob?.cancel()
        loadJob = viewModelScope.launch {
            // Emitting DEFAULT clears cells, filters and paging before the request runs.
            state.emit(RaldaNexScreenState.DEFAULT)

            runCatching { reportRepository.loadItemsPage(filters, page) }
                .onFailure {
                    // runCatching also catches cancellation, so it is rethrown here to keep a
                    // cancelled load from showing a Server error.
                    if (it is CancellationException) throw it
                    Logger2.d(it)
                    // The retry repeats the load with the same filters from page 1.
                    state.update { it.copy(isLoading = false, errorEvent = ErrorEvent(ErrorKind.Server) { loadData(filters = filters) }) }
                }
                .onSuccess(::handleInitialLoading)
        }
    }

    /**
     * Replaces every section of the state from one page and clears any error.
     */
    private fun handleInitialLoading(page: RaldaNex) {
        val content = cellFactory.create(page, ::handleCellEvent)
        val bottomSheetCells = content.bottomSheetCells
        val value = page.title
        val toolbarState = ToolbarState(
            icon = value.button.icon?.name?.let { drawableResolver.getResourceId(it) } ?: 0,
            iconTint = value.button.icon?.color?.let { it.toColor() } ?: R.attr.ds_iconPrimary,
            title = value.title,
            subtitle = value.subtitle,
        )

        val filterState = FilterState(
            filters = page.filters,
            checkedFilters = page.filters.asSequence()
                .filter { it.checked }
                .mapNotNull {
                    // Only checked filters reach this point. Values that do not split in two are
                    // matched by frontValue, and a value with no match is dropped by mapNotNull.
                    val split = it.value.split(separatorRegex)

                    // A value made of two parts around the separator is sent as a custom range
                    when {
                        // Dots become dashes, so "1.2 — 3.4" gives values ["1-2", "3-4"] with
                        // content "custom".
                        split.size == 2 -> CheckedFilter(
                            id = it.id,
                            content = "custom",
                            values = split.map { it.replace(".", "-") }
                        )
                        else -> it.content.values
                            .find { f -> f.frontValue == it.value }
                            ?.let { value -> CheckedFilter(id = it.id, content = value.content) }
                    }
                }
                .toMutableSet(),
            onFilterChecked = { id ->
                val filters = state.value.filterState.checkedFilters
                when {
                    // Tapping an unchecked filter asks the UI to show its values. Tapping a
                    // checked one reloads without it.
                    filters.find { it.id == id } == null ->
                        handleCellEvent(ScreenAction.ShowFilterValues(dialogKey = id))
                    else -> loadData(filters.toMutableSet().filterTo(mutableSetOf()) { it.id != id } )
                }
            },
        )
        // nextPage is null on the last page: page 3 of 3 gives 4, which exceeds 3, so null.
        val pagingState = PagingState(
            nextPage = (page.page + 1).takeIf { it <= page.totalPages },
            nextPageError = null,
            nextPageLoading = false,
        )

        // An empty view is shown only when there are no cells and the page supplies emptyEvents.
        val emptyViewData = if(content.cells.isEmpty() ) {
            page.emptyEvents
                ?.let {
                    EmptyViewData(
                        title = it.title.orEmpty(),
                        subtitle = it.description,
                        icon = it.icon?.let(drawableResolver::getResourceId) ?: 0,
                    )
                }
        } else null

        state.update {
            it.copy(
                isLoading = false,
                toolbarState = toolbarState,
                bottomSheetCells = bottomSheetCells,
                filterState = filterState,
                contentCells = content.cells,
                errorEvent = null,
                pagingState = pagingState,
                emptyViewState = emptyViewData,
                screenAnalyticsData = ScreenAnalyticsData(page.events.isNotEmpty())
            )
        }
    }

    fun initFilters(filters: Set<CheckedFilter>) = loadData(filters)

    /**
     * The action is stored in state for the UI to react to. Cells receive this as their callback.
     */
    private fun handleCellEvent(event: ScreenAction) {
        state.update { it.copy(event = event) }
    }




    /**
     * Reloads from page 1 with the filter added. Adding it to a Set means an equal filter is not
     * duplicated. The filter click is then logged.
     */
    fun addFilterValue(filter: CheckedFilter) {
        loadData(state.value.filterState.checkedFilters.plus(filter))

        screenState.analytics.logEventPairs("VelnoTro ActionsScreen Filter Click", "filterType" to  filter.content)
    }

    /**
     * requireNotNull throws when no next page exists, so callers must check pagingState.nextPage
     * first.
     */
    fun loadPage() {
        val filters = state.value.filterState.checkedFilters
        val nextPage = requireNotNull(state.value.pagingState.nextPage)

        pageJob = viewModelScope.launch {
            state.update { it.copy(pagingState = it.pagingState.copy(nextPageLoading = true)) }

            runCatching { reportRepository.loadItemsPage(filters, nextPage) }
                .onSuccess { page ->
                    if (page.page == 1) {
                        handleInitialLoading(page)
                    } else {
                        val content = cellFactory.create(page, ::handleCellEvent)
                        val pagingState = PagingState(
                            nextPage = (page.page + 1).takeIf { it <= page.totalPages },
                            nextPageError = null,
                            nextPageLoading = false,
                        )
                        // Appends the new cells after those already shown and moves paging
                        // forward.
                        state.update {
                            it.copy(
                                contentCells = it.contentCells + content.cells,
                                pagingState = pagingState,
                            )
                        }
                    }
                }
                .onFailure {
                    // On failure the existing cells stay, and only the paging error text and
                    // loading flag change.
                    if (it is CancellationException) throw it
                    state.update {
                        it.copy(
                            pagingState = it.pagingState.copy(
                                nextPageError = resourceText.getText(ru.melrano.investor.R.string.requkler_default_error, ""),
                                nextPageLoading = false,
                            ),
                        )
                    }
                }

        }
    }
}
