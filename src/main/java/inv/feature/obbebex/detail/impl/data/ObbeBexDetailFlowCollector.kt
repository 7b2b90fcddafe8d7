/*
 * Forwards each received value to a downstream DetailEvent collector after converting it; a value
 * whose class is not SocketResult throws ClassCastException, and the response type argument is not
 * checked.
 */
package inv.feature.obbebex.detail.impl.data

import inv.feature.obbebex.detail.impl.data.converters.detail.ObbeBexDetailConverter
import inv.feature.obbebex.detail.impl.data.model.detail.ObbeBexDetailResponse
import inv.socketio.SocketResult

import kotlinx.coroutines.flow.FlowCollector

import obbeBex.DetailEvent

class ObbeBexDetailFlowCollector<T>(
    private val collector: FlowCollector<DetailEvent>,
    private val converter: ObbeBexDetailConverter
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit(
            value = converter.convert(
                value as SocketResult<ObbeBexDetailResponse>
            )
        )
    }
}
