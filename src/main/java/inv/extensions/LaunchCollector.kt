/*
 * FlowCollector adapter that forwards each emitted value to a suspending block.
 */
package inv.extensions

import kotlinx.coroutines.flow.FlowCollector

class LaunchCollector<T>(
    private val block: suspend (T) -> Unit
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        block(value)
    }
}
