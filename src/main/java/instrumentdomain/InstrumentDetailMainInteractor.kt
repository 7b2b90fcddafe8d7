package instrumentdomain

import app.instrument4.InstrumentDetail
import instrument.InstrumentId

/**
 * The instrument screen's own queries: the instrument, its display name and its favorite mark.
 */
interface InstrumentDetailMainInteractor {
    /** Whether the instrument is in the favorites. */
    suspend fun isInstrumentAvailable(instrumentId: InstrumentId): Boolean

    /** Sets the favorite mark and answers the mark that now holds. */
    suspend fun isInstrumentAvailableFor(instrumentId: InstrumentId, isQualified: Boolean): Boolean

    suspend fun getDisplayName(instrumentDetail: InstrumentDetail): String

    suspend fun findInstrument(instrumentId: String?, ticker: String?, classCode: String?): InstrumentDetail
}
