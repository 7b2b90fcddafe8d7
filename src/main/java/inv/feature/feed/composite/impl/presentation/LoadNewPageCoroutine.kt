/*
 * Runs one next-page load against a FilteredFeedViewModel's shared fields, inside a coroutine that
 * the caller supplies. It calls finder on the state, then asks the repository for the page after
 * model.pagination. It then either appends the sections and stores the new pagination or records
 * the error through setError.
 */
package inv.feature.feed.composite.impl.presentation

import helpers.finder
import helpers.setError
import inv.feature.feed.composite.api.composite.model.screen.FilteredFeedScreen
import java.util.concurrent.CancellationException
import app.composite.CompositeUiState

internal class LoadNewPageCoroutine(
    private val model: FilteredFeedViewModel
) {

    suspend fun run() {
        model._state.finder()
        // Cancellation is rethrown, any other failure is kept in the result
        val result = try {
            Result.success(
                model.loader.getFeed(
                    filter = model.currentFilter,
                    timeRange = model.lastTimeRange,
                    nextPage = model.pagination
                )
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        // With 6 sections shown and 2 returned, usersList grows to 8 and newSectionTillIndex is 2.
        // An empty page or a null pagination sets reachedListEnd. Pagination changes only on
        // success, so a failed page is asked for again with the same value.
        result.fold(
            onSuccess = { response ->
                val pagination = (response.screenData as? FilteredFeedScreen)?.data?.pagination
                model.pagination = pagination
                val prev = model._state.value
                model._state.value = CompositeUiState(
                    screen = prev.screen,
                    usersList = prev.usersList + response.sections,
                    newSectionTillIndex = response.sections.size,
                    isLoading = false,
                    error = null,
                    reachedListEnd = response.sections.isEmpty() || pagination == null
                )
                model.tracker.onPageLoadSuccess(response)
            },
            onFailure = {
                model._state.setError(it)
                model.tracker.onPageLoadError()
            }
        )
    }
}
