package inv.extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import app.currency3.UiHelpers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

object LifecycleFlowLauncher {
    @JvmStatic
    fun <T> Flow<T>.launchAndCollectIn(
        lifecycleOwner: LifecycleOwner,
        block: suspend (T) -> Unit
    ) {
        val minState = Lifecycle.State.STARTED
        UiHelpers.coroutineScope(lifecycleOwner.lifecycle).launch {
            // Collects only while at least STARTED. It cancels below that and re-collects upstream
            // on return.
            this@launchAndCollectIn.flowWithLifecycle(lifecycleOwner.lifecycle, minState)
                .distinctUntilChanged()
                .collect(LaunchCollector(block))
        }
    }
}
