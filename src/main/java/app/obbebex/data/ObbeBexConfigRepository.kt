/*
 * Maps each parsed socket message through the data source and shares the resulting config stream
 * among collectors.
 */
package app.obbebex.data

import datasource.ObbeBexDataSource
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import repository.MarginTradeRepository
import app.socket.ReadWriteSocket

class ObbeBexConfigRepository(
    socket: ReadWriteSocket<*, *>,
    internal val dataSource: ObbeBexDataSource,
    externalScope: GlobalScope,
) : MarginTradeRepository {

    /**
     * One upstream collection starts with the first subscriber and stops when the last leaves; the
     * newest mapped value is replayed to new subscribers.
     */
    override val configFlow = socket.readParsed()
        .map { dataSource.map(it) }
        .shareIn(externalScope, SharingStarted.WhileSubscribed(), replay = 1)
}
