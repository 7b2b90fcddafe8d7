package domain

import app.instrument4.MarketData
import inv.network.entity.enums.MainType

/**
 * Market data of the instruments that the market lists show.
 */
interface InstrumentRepository {

    /** Market data of every instrument whose main type is one of [types]. */
    suspend fun getInstruments(types: List<MainType>): List<MarketData>
}
