/*
 * Declares a suspending sink that receives batches of instrument static data and can be closed.
 */
package stream

import app.instrument4.InstrumentStaticData

interface EventSink {

    suspend fun emit(events: List<InstrumentStaticData>)

    suspend fun close()

}
