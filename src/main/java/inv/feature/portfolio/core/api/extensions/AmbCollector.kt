/*
 * Merges several racing collectors into one producer, so that only the first to emit passes values
 * on. All of them share the winner counter, where -1 means no winner yet, and the map from each
 * job to its index.
 */
package inv.feature.portfolio.core.api.extensions

import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector

internal class AmbCollector<T>(
    private val winner: AtomicInteger,
    private val index: Int,
    private val producer: ProducerScope<T>,
    private val jobs: ConcurrentHashMap<Job, Int>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if (winner.get() == index) {
            // already winner -> forward directly
            producer.send(value)
        } else if (winner.compareAndSet(-1, index)) {
            // first winner -> cancel other jobs -> forward
            jobs.forEach { (job, ownerIndex) ->
                if (ownerIndex != index) {
                    job.cancel()
                }
            }
            producer.send(value)
        } else {
            // another collector has won -> cancel this collector
            throw CancellationException()
        }
    }
}
