package cache

import inv.feature.instrument.data.impl.data.entity.SberBpifDto

/**
 * The session's cached dictionaries.
 */
internal interface DictionaryCache {
    /** The cached Sber funds, or the result of [fetch], stored, when none are cached. */
    suspend fun getOrPutSberFunds(fetch: suspend () -> List<SberBpifDto>): List<SberBpifDto>
}
