package inv.feature.instrument.news.presentation

import androidx.lifecycle.viewModelScope
import app.composite.CompositeUiState
import inv.feature.feed.composite.api.composite.model.screen.FilteredFeedScreenData
import inv.library.composite.model.CompositeResponse
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import stateupdates.updateLoading as markLoading
import stateupdates.updateError as showError

/**
 * Fetches the page after the stored cursor and appends its sections to those already in uiState,
 * keeping the current screen.
 */
internal fun InstrumentDetailNewsCompositeViewModel.loadNewPage() {
    viewModelScope.launch {
        uiState.markLoading()
        // Cancellation is rethrown so the coroutine can stop; other errors become a failure
        val result: Result<CompositeResponse> = try {
            // A failed request leaves pagination unchanged, so the next call retries the same
            // cursor.
            Result.success(repository.getFeedByCategory(pagination, query))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        result.onSuccess { response ->
            val pagination = (response.screenData.data as? FilteredFeedScreenData)?.pagination
            this@loadNewPage.pagination = pagination

            // Sections are added, not replaced: 10 loaded plus 5 returned gives 15 sections with
            // append 5. An empty page or a null cursor sets endReached.
            val mergedState = CompositeUiState(
                screen = uiState.value.screen,
                endReached = response.sections.isEmpty() || pagination == null,
                sections = uiState.value.sections + response.sections,
                append = response.sections.size,
                isLoading = false,
                exception = null
            )
            uiState.value = mergedState
            newsListener.trackPageLoad(response)

        }.onFailure {
            uiState.showError(it)
            newsListener.trackPageLoadError()
        }
    }
}
