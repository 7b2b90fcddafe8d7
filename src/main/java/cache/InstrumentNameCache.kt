package cache

import app.instrument4.InstrumentName

/**
 * The account's cached list of instrument names.
 */
interface InstrumentNameCache {
    /** The cached names, or the result of [fetch], stored, when none are cached. */
    suspend fun getOrPut(fetch: suspend () -> List<InstrumentName>): List<InstrumentName>
}
