package datasource

import app.rpc.SocketData
import inv.feature.obbebex.detail.impl.data.model.portfolio.PortfolioObbeBexResponse
import inv.socketio.SocketResult

/**
 * Reads the margin status out of one margin-status socket answer; a failed answer gives null.
 */
class ObbeBexDataSource {

    fun map(data: SocketData<*, *>): PortfolioObbeBexResponse? =
        (data.response as? SocketResult.Success)?.data as? PortfolioObbeBexResponse
}
