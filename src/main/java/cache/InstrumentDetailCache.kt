package cache

import app.instrument4.InstrumentDetail
import instrument.InstrumentId

/**
 * The account's cached instrument details, read by id or by ticker and class code.
 */
interface InstrumentDetailCache {
    suspend fun getById(id: String): InstrumentDetail?

    suspend fun put(instrumentDetail: InstrumentDetail)

    suspend fun getByTickerClassCode(instrumentId: InstrumentId): InstrumentDetail?
}
