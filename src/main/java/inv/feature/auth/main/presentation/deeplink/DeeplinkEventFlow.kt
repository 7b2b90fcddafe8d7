/*
 * Adapts a StateFlow of Uri values into a flow of DeeplinkEvent by wrapping each downstream
 * collector in a private Collector that maps every upstream value as it arrives. Only auth
 * deeplinks become UriReceived, and each one first clears the stored uri in the handler's store.
 * Null and all other values emit Empty.
 */
package inv.feature.auth.main.presentation.deeplink

import android.net.Uri
import app.deeplink3.DeeplinkEvent
import app.deeplink3.DeeplinkHandlerImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import links.isAuthDeeplink

/**
 * A flow operator that transforms a StateFlow of Uri into a Flow of DeeplinkEvent.
 * Null and unsupported Uri values are mapped to DeeplinkEvent.Empty.
 */
class DeeplinkEventFlow(
    private val upstream: StateFlow<Uri?>,
    private val handler: DeeplinkHandlerImpl,
) : Flow<DeeplinkEvent> {

    override suspend fun collect(collector: FlowCollector<DeeplinkEvent>) {
        // Collecting a StateFlow never completes on its own, so this call runs until the
        // collecting coroutine is cancelled.
        upstream.collect(Collector(collector, handler))
    }

    private class Collector(
        private val collector: FlowCollector<DeeplinkEvent>,
        private val handler: DeeplinkHandlerImpl,
    ) : FlowCollector<Uri?> {

        override suspend fun emit(value: Uri?) {
            val deeplinkEvent = when {
                value == null -> DeeplinkEvent.Empty.INSTANCE
                value.isAuthDeeplink() -> {
                    handler.store.clearUri()
                    DeeplinkEvent.UriReceived(value)
                }

                else -> DeeplinkEvent.Empty.INSTANCE
            }
            collector.emit(deeplinkEvent)
        }
    }
}
