/*
 * Maps each internet status to true for AVAILABLE and false for every other value, then forwards
 * the result downstream.
 */
package inv.feature.chat.impl.presentation.viewmodel

import inv.netcore.domain.interactor.ConnectionInteractor
import kotlinx.coroutines.flow.FlowCollector

internal class ConnectionStatusMappingCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<ConnectionInteractor.InternetStatus> {
    override suspend fun emit(value: ConnectionInteractor.InternetStatus) {
        collector.emit(value == ConnectionInteractor.InternetStatus.AVAILABLE)
    }
}
