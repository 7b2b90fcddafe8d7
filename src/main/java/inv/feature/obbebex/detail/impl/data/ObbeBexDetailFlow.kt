/*
 * Turns a socket result stream into DetailEvent values: each collect subscribes to the source
 * again and passes every item through the converter by way of a fresh ObbeBexDetailFlowCollector.
 */
package inv.feature.obbebex.detail.impl.data

import inv.feature.obbebex.detail.impl.data.converters.detail.ObbeBexDetailConverter
import inv.socketio.SocketResult

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import obbeBex.DetailEvent

class ObbeBexDetailFlow(
    private val source: Flow<SocketResult<*>>,
    private val converter: ObbeBexDetailConverter
) : Flow<DetailEvent> {
    override suspend fun collect(collector: FlowCollector<DetailEvent>) {
        source.collect(ObbeBexDetailFlowCollector(collector = collector, converter = converter))
    }
}
