/*
 * Keys for a cache, one kind per cached data type; as data classes, two keys are equal only when
 * both kind and instrumentId match.
 */
package inv.feature.infoservice.elrano.impl.data

import instruments.InstrumentId

sealed class CacheKey {
    data class FinancialIndicatorCacheKey(val instrumentId: InstrumentId) : CacheKey()
    data class ConfigCacheKey(val instrumentId: InstrumentId) : CacheKey()
}
