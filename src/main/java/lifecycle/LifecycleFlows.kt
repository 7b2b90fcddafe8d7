package lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope as ownerLifecycleScope

/** The coroutine scope of [owner]'s lifecycle; cancelled when it is destroyed. */
fun lifecycleScope(owner: LifecycleOwner): LifecycleCoroutineScope = owner.ownerLifecycleScope

/**
 * Collects the flow with [action] while [owner] is at least started; collection stops when it
 * stops and starts again when it starts.
 */
fun <T> Flow<T>.collectWhenStartedIn(owner: LifecycleOwner, action: suspend (T) -> Unit): Job =
    owner.ownerLifecycleScope.launch {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            collect { action(it) }
        }
    }
