package inv.feature.instrument.dom.data.repository

import inv.feature.instrument.dom.data.model.OrderBookDto
import inv.socketio.SocketResult

// Key for successful results is their joined date; any other result is its own key.
private object UpdatedLevelsSelector : (SocketResult<OrderBookDto>) -> Any? {

    /**
     * Successes with a null date all share the null key; a failure is keyed by its own equality.
     */
    override fun invoke(result: SocketResult<OrderBookDto>): Any? =
        if (result is SocketResult.Success) result.data.updated?.joinToString() else result
}
