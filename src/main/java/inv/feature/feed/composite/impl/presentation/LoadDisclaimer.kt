/*
 * Fetches a token for the given key through the view model's repository, then publishes the
 * outcome as a load result into mutableDisclaimer.
 */
package inv.feature.feed.composite.impl.presentation

import androidx.activity.f_2
import flows.emitState
import app.result2.LoadResult
import results.toLoadResult
import java.util.concurrent.CancellationException

internal suspend fun DisclaimerViewModel.load(key: String) {
    // LoadResult.Loading is passed here before the fetch starts.
    f_2.p(LoadResult.Loading, mutableDisclaimer)

    // Cancellation is rethrown; every other failure becomes a failed Result
    val result = try {
        Result.success(repository.fetchToken(key))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }

    // A failed fetch is also converted and emitted, so it never escapes this function.
    result
        .toLoadResult()
        .let { emitState(it, mutableDisclaimer) }
}
