package datasource

import app.rpc.SocketData
import inv.feature.margintrade.detail.impl.domain.model.MarginStatus
import inv.feature.obbebex.detail.impl.data.model.portfolio.PortfolioObbeBexResponse
import inv.socketio.SocketResult
import portfoliomodel.ObbeBexEvent
import status.StatusMapper

/**
 * Reads the portfolio's margin status out of the margin-status socket's answers.
 */
class ObbeBexDataSource {

    /** The margin status that the server's status string names; UNKNOWN for any other. */
    fun String?.toMarginStatus(): MarginStatus = StatusMapper.toMarginStatus(this)

    /**
     * One answer as a margin event: a total status wins over an agreement's; a failed answer, or
     * one with neither, is Initial.
     */
    fun map(data: SocketData<*, *>): ObbeBexEvent {
        val response = (data.response as? SocketResult.Success)?.data as? PortfolioObbeBexResponse
            ?: return ObbeBexEvent.Initial
        return when {
            response.totalMarginStatus != null ->
                ObbeBexEvent.Content.Aggregation(response.totalMarginStatus.toMarginStatus())
            response.agreementNumber != null ->
                ObbeBexEvent.Content.Agreement2(response.agreementNumber, response.status.toMarginStatus())
            else -> ObbeBexEvent.Initial
        }
    }
}
