/*
 * Turns an adapter's cell events into a Flow: each collection adds a ChannelForwarder on the
 * flow's channel as a decorator. It removes that decorator when collection ends, and conflation
 * keeps only the newest event.
 */
package inv.requkler.flow

import app.cells.BindableItem
import app.cells.listener.CellEventArgs
import app.flow.channel.ChannelForwarder
import inv.requkler.CellAdapter
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate

val CellAdapter.events: Flow<Triple<BindableItem<*>, String, CellEventArgs>>
    get() = callbackFlow<Triple<BindableItem<*>, String, CellEventArgs>> {
        val forwarder = ChannelForwarder(this)
        addDecorator(forwarder)

        // Suspends until the collector cancels, so the decorator stays registered exactly as long
        // as someone collects.
        awaitClose {
            decorators.remove(forwarder)
        }
    }.conflate()
