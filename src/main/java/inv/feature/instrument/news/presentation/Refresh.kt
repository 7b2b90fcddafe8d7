/*
 * Reloads the first page for the current query and, on success, replaces uiState through
 * applyResponse.
 */
package inv.feature.instrument.news.presentation

import androidx.lifecycle.viewModelScope
import inv.library.composite.model.CompositeResponse
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import stateupdates.updateFinishLoading as clearLoading
import stateupdates.updateLoading as markLoading

internal fun InstrumentDetailNewsCompositeViewModel.refresh() {
    viewModelScope.launch {
        uiState.markLoading()
        // Cancellation is rethrown so the coroutine can stop; other errors become a failure
        val result: Result<CompositeResponse> = try {
            // The null cursor starts paging again from the top.
            Result.success(repository.getFeedByCategory(null, query))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        result.onSuccess {
            applyResponse(it)
            newsListener.trackRefresh(it)
        }.onFailure {
            uiState.clearLoading()
            refreshChannel.send(Unit)
            newsListener.trackRefreshEnd()
        }
    }
}
