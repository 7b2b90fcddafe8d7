package inv.feature.feed.composite.impl.presentation

import app.feed.analytics.NewsFiltersAnalytics
import androidx.lifecycle.ViewModel
import data.feed.composite.CompositeRepository
import app.composite.CompositeUiState
import favorites.FavoriteRepository
import feed2.FeedFilter
import feed.vo.FilterVO
import app.cells.events.CellEventArgs
import inv.library.composite.model.CompositeResponse
import inv.netcore.domain.interactor.ConnectionInteractor
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope as viewModelCoroutineScope

class FiltersViewModel(
    private val feedRepository: CompositeRepository,
    private val filterRepository: FavoriteRepository,
    val tracker: NewsFiltersAnalytics,
    val connectionInteractor: ConnectionInteractor
) : ViewModel() {

    internal var isExpanded: Boolean = false

    internal val mutableState = MutableStateFlow(
        value = CompositeUiState(null, emptyList(), 0, true, null, true)
    )
    internal val state = mutableState.asStateFlow()

    /**
     * Starts as an empty Job so that the first cancel() is a no-op.
     */
    private var loadJob: Job = Job()

    val selectedFilters: MutableMap<String, FeedFilter> = mutableMapOf()

    internal val mutableSelected = MutableStateFlow<Set<FeedFilter>>(emptySet())
    internal val selected = mutableSelected.asStateFlow()

    /**
     * Returns a new set each call. StateFlow emits it only if it differs from the current value.
     */
    fun getSelectedFilters(): Set<FeedFilter> = selectedFilters.values.toSet()

    /** The selection as the screen shows it now. */
    internal fun currentSelection(): Set<FeedFilter> = selected.value

    /**
     * A filter chip's tap (its FilterVO, whose click carries the filter): the filter joins the
     * selection, or leaves it if it was selected, the new selection is published, and the accept
     * button shows, so that it can be applied.
     */
    internal fun onAction(action: CellEventArgs) {
        val filter = (action.firstOrNull() as? FilterVO)?.clickPayload?.clickPayload as? FeedFilter ?: return
        isExpanded = true
        if (selectedFilters.remove(filter.key) == null) selectedFilters[filter.key] = filter
        mutableSelected.value = getSelectedFilters()
    }

    /**
     * The accepted selection: the feed's pending filters (saved with filters on, so that the feed
     * loads with them when it shows again), reported with its categories, names and count.
     */
    internal fun applySelection(selection: Set<FeedFilter>) {
        filterRepository.saveFilters(selection, true)
        tracker.analytics.analytics.trackSelection(
            selection.mapTo(LinkedHashSet()) { it.category },
            selection.mapTo(LinkedHashSet()) { it.name },
            selection.size
        )
    }

    override fun onCleared() {
        tracker.clearScreenCache()
    }

    fun loadFilters() {
        // Cancels the previous load so that only the latest call writes the state and the
        // selection.
        loadJob.cancel()
        loadJob = viewModelCoroutineScope.launch {
            // Stored favorites are merged by key. Entries with the same key are replaced, and
            // other selected entries are kept.
            filterRepository.getFilters().forEach { selectedFilters[it.key] = it }
            mutableSelected.value = getSelectedFilters()

            // Drops the previous screen and error, resetting to the initial value before the
            // request.
            mutableState.value = CompositeUiState(null, emptyList(), 0, true, null, true)

            // Отмену корутины пробрасываем дальше, остальные ошибки превращаем в неуспешный результат.
            val result: Result<CompositeResponse> = try {
                Result.success(feedRepository.getMainFeed())
            } catch (e: CancellationException) {
                // Without this rethrow, cancelling loadJob would be reported as a load error.
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }

            result
                .onSuccess { mainFeed ->
                    mutableState.value = CompositeUiState(mainFeed.screenData, mainFeed.sections, 0, false, null, true)
                    tracker.onResponse(mainFeed)
                }
                .onFailure { error ->
                    mutableState.value = CompositeUiState(null, emptyList(), 0, false, error, true)
                    tracker.reportConnectionError()
                }
        }
    }
}
