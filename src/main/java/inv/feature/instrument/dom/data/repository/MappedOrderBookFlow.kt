/*
 * Turns a stream of socket results carrying order book DTOs into order book results, mapping each
 * item only while it is being collected.
 */
package inv.feature.instrument.dom.data.repository

import app.orderbook.OrderBookResult
import inv.feature.instrument.dom.data.model.OrderBookDto
import inv.socketio.SocketResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class MappedOrderBookFlow(
    private val source: Flow<SocketResult<OrderBookDto>>,
    private val repository: OrderBookRepositoryImpl
) : Flow<OrderBookResult> {

    override suspend fun collect(collector: FlowCollector<OrderBookResult>) {
        // Each collect call starts a new collection of the source. A failure becomes an Error with
        // no detail, and a success is converted by the repository's mapper.
        source.collect { result ->
            val mappedResult = when (result) {
                is SocketResult.Failure -> OrderBookResult.Error()
                is SocketResult.Success -> OrderBookResult.Success(
                    data = repository.mapper.convert(result.data)
                )
            }
            // Each source item produces exactly one emitted result, in the same order.
            collector.emit(mappedResult)
        }
    }
}
