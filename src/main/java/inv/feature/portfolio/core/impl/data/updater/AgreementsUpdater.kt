/*
 * Loads agreement lists on request and publishes each outcome to subscribers. Callers send Unit
 * into requests, and an actor handles each one in turn by running the loader and possibly arming a
 * timer that later sends a request itself. Outcomes then pass through handleResult into a
 * replaying shared flow exposed as results.
 */
package inv.feature.portfolio.core.impl.data.updater

import app.positions.config.PositionsConfig
import app.positions.config.durationOf
import inv.feature.portfolio.core.api.domain.model.agreement.Agreement
import java.util.concurrent.CancellationException
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

class AgreementsUpdater(
    private val settings: PositionsConfig,
    private val scope: CoroutineScope,
    private val loader: suspend () -> List<Agreement>?
) {
    private var refreshJob: Job? = null
    var stale: Boolean = true

    /**
     * Because this is an actor, only one load runs at a time, and the loop suspends on the channel
     * between loads.
     */
    internal val requests: SendChannel<Unit> = scope.actor<Unit> {
        for (@Suppress("unused") request in channel) {
            // Cancellation is rethrown; any other error becomes a failed result.
            val result = try {
                Result.success(loader())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            // Schedules the next reload once the cache lifetime has passed.
            if (durationOf(settings.agreementListCacheLifeTime) != Duration.ZERO) {
                // Cancelling first keeps at most one pending timer, so each load restarts the
                // countdown instead of stacking reloads.
                refreshJob?.cancel()
                refreshJob = scope.launch {
                    delay(durationOf(settings.agreementListCacheLifeTime))
                    requests.trySend(Unit)
                }
            }
            handleResult(result)
        }
    }

    /**
     * A replay of one gives late collectors the latest outcome, and DROP_OLDEST keeps emit from
     * suspending by discarding the oldest buffered value.
     */
    private val resultFlow = MutableSharedFlow<Result<List<Agreement>>?>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val results: SharedFlow<Result<List<Agreement>>?> = resultFlow
        .shareIn(scope, SharingStarted.WhileSubscribed())

    /**
     * A null loader result counts as neither success nor failure here, so nothing is emitted for
     * it.
     */
    private suspend fun handleResult(result: Result<List<Agreement>?>) {
        result.exceptionOrNull()?.let { e ->
            stale = true
            // Stopping the timer just armed by the actor means that after a failure, reloading
            // waits for a new request.
            refreshJob?.cancel()
            resultFlow.emit(Result.failure(e))
            // Clears the replayed failure.
            resultFlow.emit(null)
        } ?: result.getOrNull()?.let { list ->
            resultFlow.emit(Result.success(list))
        }
    }
}
