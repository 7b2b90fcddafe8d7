/*
 * Appends the next feed page to the sections already in state, using the stored pagination as the
 * cursor, and moves that cursor only when the page arrives.
 */
package inv.feature.feed.composite.impl.presentation

import app.composite.CompositeUiState
import inv.feature.feed.composite.api.composite.model.screen.ProviderScreen
import java.util.concurrent.CancellationException
import stateupdates.updateError
import stateupdates.updateLoading

internal suspend fun ProviderViewModel.loadNewPage() {
    state.updateLoading()
    // Cancellation is rethrown so it is not reported as a load failure.
    val result = try {
        Result.success(repository.getFeedSince(pagination, page))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }
    result
        .onSuccess { response ->
            val newPagination = (response.screenData as? ProviderScreen)?.data?.pagination
            // Read after the fetch, so the append builds on the state as it is now. With 20
            // sections shown and 5 received, the new list has 25 and the third argument is 5.
            val current = state.value
            state.value = CompositeUiState(
                screen = current.screen,
                sections = current.sections + response.sections,
                response.sections.size,
                isLoading = false,
                null,
                response.sections.isEmpty() || newPagination == null,
            )
            pagination = newPagination
            view.indexPublications(response)
        }
        .onFailure { error ->
            state.updateError(error)
            view.reportCacheError()
        }
}
