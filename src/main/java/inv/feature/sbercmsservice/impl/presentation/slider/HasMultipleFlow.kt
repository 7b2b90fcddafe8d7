/*
 * Turns a state flow of component-list load results into a Boolean flow. On each collected result,
 * a private collector unwraps the value and emits true only when that value is a list with two or
 * more entries.
 */
package inv.feature.sbercmsservice.impl.presentation.slider

import inv.feature.sbercmsservice.api.domain.models.component.Component
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import app.result2.LoadResult

/**
 * Emits whether the loaded list holds at least two components.
 */
internal class HasMultipleFlow(
    private val source: MutableStateFlow<LoadResult<List<Component>>>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(Collector(downstream = collector))
    }

    private class Collector<T>(
        private val downstream: FlowCollector<Boolean>,
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            val state = (value as? LoadResult<*>)?.value
            val source = if (state is LoadResult.Failure || state is LoadResult.Loading) {
                null
            } else {
                state as? List<*>
            }

            // A null or non-list value counts as no entries, so one component emits false and
            // three emit true.
            val hasMultiple = source?.size?.let { it >= 2 } ?: false
            downstream.emit(hasMultiple)
        }
    }
}
