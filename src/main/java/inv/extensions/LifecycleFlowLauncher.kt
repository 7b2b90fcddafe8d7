/*
 * Collects a flow while the owner is at least STARTED, handing each distinct value to a block.
 */
package inv.extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

    fun <T> Flow<T>.launchAndCollectIn(
        lifecycleOwner: LifecycleOwner,
        block: suspend (T) -> Unit
    ) {
        val minState = Lifecycle.State.STARTED
        lifecycleOwner.lifecycle.coroutineScope.launch {
            // Deduplication sits downstream of the restarting collection, so a value equal to the
            // last one before stopping is dropped on restart.
            this@launchAndCollectIn.flowWithLifecycle(lifecycleOwner.lifecycle, minState)
                .distinctUntilChanged()
                .collect(LaunchCollector(block))
        }
    }
