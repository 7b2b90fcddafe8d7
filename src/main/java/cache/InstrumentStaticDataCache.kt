package cache

import app.instrument4.InstrumentStaticData

/**
 * The account's cached instrument static data: [emit] adds items, [close] reads all that are held.
 */
interface InstrumentStaticDataCache {
    suspend fun emit(equipment: List<InstrumentStaticData>)

    suspend fun close(): List<InstrumentStaticData>?
}
