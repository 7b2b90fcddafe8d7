package inv.feature.obbebex.detail.impl.data

import app.obbebex.data.ObbeBexConfigRepository
import app.rpc.SocketData

import portfoliomodel.ObbeBexEvent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PortfolioObbeBexFlow(
    private val source: Flow<SocketData<*, *>>,
    private val configRepository: ObbeBexConfigRepository
) : Flow<ObbeBexEvent> {
    /**
     * Each collect call collects the source again and maps every SocketData to a ObbeBexEvent.
     */
    override suspend fun collect(collector: FlowCollector<ObbeBexEvent>) {
        source.collect(PortfolioObbeBexFlowCollector(collector = collector, configRepository = configRepository))
    }
}
