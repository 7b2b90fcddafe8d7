package marketdata

import inv.feature.instrument.data.impl.data.entity.InstrumentDynamicMarketDataSecurityDto
import inv.feature.instrument.data.impl.data.entity.Securities
import inv.socketio.SocketResult
import kotlinx.coroutines.flow.Flow

/**
 * Live market data of a set of securities: each result carries the latest values of the
 * securities that changed.
 */
internal interface MarketDataStream {
    fun subscribe(request: Securities): Flow<SocketResult<InstrumentDynamicMarketDataSecurityDto>>
}
