package inv.feature.obbebex.detail.impl.data

import app.obbebex.data.ObbeBexConfigRepository
import app.rpc.SocketData

import inv.feature.obbebex.detail.impl.data.model.portfolio.PortfolioObbeBexResponse
import portfoliomodel.ObbeBexEvent
import inv.socketio.SocketResult

import kotlinx.coroutines.flow.FlowCollector

class PortfolioObbeBexFlowCollector<T>(
    private val collector: FlowCollector<ObbeBexEvent>,
    private val configRepository: ObbeBexConfigRepository
) : FlowCollector<T> {
    /**
     * Each value must be SocketData, or the cast throws. A null or failed response becomes
     * Initial.
     */
    override suspend fun emit(value: T) {
        collector.emit(value = (value as SocketData<*, *>).response.convert())
    }

    // A total margin status wins over an agreement; anything else stays initial
    private fun SocketResult<*>?.convert(): ObbeBexEvent = when(this) {
        is SocketResult.Success -> {
            (data as PortfolioObbeBexResponse).let {
                // The property is read again with !! after its null check, so it throws if it has
                // become null between the two reads. Success data that is not a
                // PortfolioObbeBexResponse also throws.
                if (it.totalMarginStatus != null) ObbeBexEvent.Content.Aggregation(
                    data = with(configRepository.dataSource) { it.totalMarginStatus!!.toMarginStatus() }
                ) else if (it.agreementNumber != null) ObbeBexEvent.Content.Agreement2(
                    number = it.agreementNumber!!,
                    data = with(configRepository.dataSource) { it.status.toMarginStatus() }
                ) else ObbeBexEvent.Initial
            }
        }

        else -> ObbeBexEvent.Initial
    }
}
