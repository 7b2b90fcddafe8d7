/*
 * Turns a flow of internet statuses into a Boolean flow; each collect subscribes to the upstream
 * again and maps values through ConnectionStatusMappingCollector.
 */
package inv.feature.chat.impl.presentation.viewmodel

import inv.netcore.domain.interactor.ConnectionInteractor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ConnectionStatusFlow(
    private val upstream: Flow<ConnectionInteractor.InternetStatus>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(
            ConnectionStatusMappingCollector(
                collector = collector
            )
        )
    }
}
