/*
 * Holds the news section state for an instrument screen and loads its feed pages from the
 * repository. initialLoad and refresh fetch the first page with a null cursor, applyResponse
 * stores the cursor that comes back, and the loadNewPage extension sends that cursor to fetch and
 * append the following pages. All three share uiState, pagination and query, and report each
 * outcome to newsListener. Only refresh failures are signalled through refreshFlow.
 */
package inv.feature.instrument.news.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.composite.CompositeUiState
import data.feed.composite.CompositeRepository
import inv.feature.feed.composite.api.composite.model.FeedPagination
import inv.feature.feed.composite.api.composite.model.screen.FilteredFeedScreenData
import inv.feature.instrument.core.domain.model.InstrumentScreenSection
import inv.feature.instrument.data.api.domain.isAnyActionAvailableForSection
import inv.library.composite.model.CompositeResponse
import inv.netcore.domain.interactor.ConnectionInteractor
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import news.feed.NewsTracker
import app.analytics11.SectionVisibility

class InstrumentDetailNewsCompositeViewModel(
    internal val repository: CompositeRepository,
    internal val connectionInteractor: ConnectionInteractor,
    internal val newsListener: NewsTracker,
    private val stateHolder: SectionVisibility
) : ViewModel() {
    /**
     * Collection starts with the first subscriber and then stays active until viewModelScope ends.
     * The value is false until the section visibility source emits.
     */
    val anyActionAvailable: StateFlow<Boolean> = stateHolder.isAnyActionAvailableForSection(InstrumentScreenSection.NEWS)
        .stateIn(viewModelScope, SharingStarted.Lazily, false)

    /**
     * This is the cursor for the next page. It is null before any load, and also when the last
     * response carried no FilteredFeedScreenData pagination.
     */
    internal var pagination: FeedPagination? = null

    internal val uiState = MutableStateFlow(
        CompositeUiState(
            screen = null,
            sections = emptyList(),
            0,
            true,
            null,
            true
        )
    )
    val state: StateFlow<CompositeUiState> = uiState

    /**
     * The channel has no buffer, so send suspends until a collector of refreshFlow takes the
     * value.
     */
    internal val refreshChannel = Channel<Unit>()
    val refreshFlow: Flow<Unit> = refreshChannel.receiveAsFlow()

    var query: String = ""
    /**
     * This placeholder Job gives the first cancel in initialLoad something to cancel.
     */
    private var loadJob: Job = Job()

    internal fun applyResponse(response: CompositeResponse) {
        // Any payload that is not FilteredFeedScreenData gives a null pagination, which ends
        // paging.
        val pagination = (response.screenData.data as? FilteredFeedScreenData)?.pagination
        this.pagination = pagination
        // The last argument is true when the page is empty or no cursor came back. For example,
        // five sections with a null pagination still give true.
        uiState.value = CompositeUiState(response.screenData, response.sections, 0, false, null, response.sections.isEmpty() || pagination == null)
    }

    fun initialLoad() {
        // Cancelling the previous load stops an older response from overwriting the state of this
        // one.
        loadJob.cancel()
        loadJob = viewModelScope.launch {
            uiState.value = CompositeUiState(
                screen = null,
                sections = emptyList(),
                0,
                true,
                null,
                true
            )
            // Cancellation is rethrown so the coroutine can stop; other errors become a failure
            val result: Result<CompositeResponse> = try {
                Result.success(repository.getFeedByCategory(null, query))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            result.onSuccess { response ->
                applyResponse(response)
                newsListener.trackInitialLoad(response)
            }.onFailure { error ->
                uiState.value = CompositeUiState(
                    screen = null,
                    sections = emptyList(),
                    0,
                    false,
                    error,
                    true
                )
                newsListener.trackInitialLoadError()
            }
        }
    }
}
