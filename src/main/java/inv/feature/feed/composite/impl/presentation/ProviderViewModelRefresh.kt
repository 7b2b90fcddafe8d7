/*
 * Fetches the first page again and, on success, replaces state and pagination through
 * applyResponse, so previously appended pages are dropped.
 */
package inv.feature.feed.composite.impl.presentation

import java.util.concurrent.CancellationException
import stateupdates.updateFinishLoading
import stateupdates.updateLoading

internal suspend fun ProviderViewModel.refresh() {
    state.updateLoading()
    // Cancellation is rethrown so it is not reported as a load failure.
    val result = try {
        Result.success(repository.getFeedSince(null, page))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }
    result
        .onSuccess { response ->
            ProviderViewModel.applyResponse(this, response)
            view.trackScreenOpen(response)
        }
        .onFailure {
            state.updateFinishLoading()
            // Send suspends until eventFlow is collected, so reportConnectionCacheError runs only
            // after delivery, or never if the job is cancelled first.
            eventChannel.send(Unit)
            view.reportConnectionCacheError()
        }
}
