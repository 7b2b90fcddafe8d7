/*
 * Runs one refresh of a FilteredFeedViewModel from its first page, reading and writing the model's
 * shared fields. On success applyResponse replaces the sections and pagination. On failure it
 * calls showRefreshError, then sends a retry event and reports to the tracker.
 */
package inv.feature.feed.composite.impl.presentation

import helpers.finder
import helpers.showRefreshError
import java.util.concurrent.CancellationException

internal class RefreshCoroutine(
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
                    nextPage = null
                )
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        // The send on the unbuffered retry channel suspends until retryFlow is collected, so
        // onRefreshError is reported only after that.
        result.fold(
            onSuccess = { response ->
                model.applyResponse(response)
                model.tracker.onRefreshSuccess(response)
            },
            onFailure = {
                model._state.showRefreshError()
                model._retryChannel.send(Unit)
                model.tracker.onRefreshError()
            }
        )
    }
}
