package share.instrument.domain

import inv.util.result.InvestorResult
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.isActive

/**
 * conflate keeps only the newest pending tick, so a load slower than `duration` is followed by one
 * refresh, not a backlog; flatMapConcat runs loads one at a time.
 */
fun <T> getInstrumentsLoadingFlow(
    duration: Long,
    instrumentsFlow: () -> Flow<InvestorResult<List<T>>>
): Flow<InvestorResult<List<T>>> {
    // Ticks once immediately (true), then every `duration` ms (false) while active
    return flow {
        emit(true)
        while (currentCoroutineContext().isActive) {
            delay(duration)
            emit(false)
        }
    }.conflate().flatMapConcat { isFirst ->
        val flow = instrumentsFlow()
        // take(2) counts a loading state plus the first settled result.
        if (isFirst) {
            // First load: keep the loading state unless it carries an empty list
            flow.take(2).filterNot { it is InvestorResult.Loading && it.data?.isEmpty() == true }
        } else {
            // Refreshes: skip loading states and take the first settled result
            flow.filterNot { it is InvestorResult.Loading }.take(1)
        }
    }
}
