/*
 * Races flows so that only the first to emit reaches the result, and adds a timeout built on that
 * race. Each flow runs in its own child job, and AmbCollector cancels the jobs that lose.
 */
package inv.feature.portfolio.core.api.extensions

import inv.feature.portfolio.core.api.exceptions.TimeoutException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * The timer flow never emits, so it cannot win; if the source emits nothing within
 * timeoutIfNotEmit milliseconds, its TimeoutException fails the result.
 */
fun <T> Flow<T>.ambWithTimeout(timeoutIfNotEmit: Long): Flow<T> = amb(this, flow {
    delay(timeoutIfNotEmit)
    throw TimeoutException()
})

private fun <T> amb(vararg flows: Flow<T>): Flow<T> = channelFlow {
    val winnerIndex = AtomicInteger(-1)
    val activeCoroutines = ConcurrentHashMap<Job, Int>()

    coroutineScope {
        for ((index, flow) in flows.withIndex()) {
            val job = launch {
                flow.collect(AmbCollector(winnerIndex, index, this@channelFlow, activeCoroutines))
            }
            activeCoroutines[job] = index

            // If another index has already won, this job is dropped and no later flows are
            // started.
            if (winnerIndex.get() != -1 && winnerIndex.get() != index) {
                activeCoroutines.remove(job)
                job.cancel()
                break
            }
        }
    }
}
