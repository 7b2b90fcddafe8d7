/*
 * Caches the combined instrument info of loaded sources under a key built from the request's
 * string form, which is the same key TransientCompositesLoader reads.
 */
package share.instrument.data.repository

import app.instrument5.InstrumentSource
import inv.network.apollo.request.InvInstrumentsRq
import inv.util.result.combineResults
import inv.util.result.data

internal class CacheInstrumentComposites(
    private val repository: InstrumentsRepository,
    private val request: InvInstrumentsRq,
) {
    suspend operator fun invoke(
        result: List<InstrumentSource>,
    ) {
        result.map { it.instrumentInfoResult }
            .combineResults()
            .data?.let {
                val cacheKey = "composite_$request"
                with(repository) {
                    cacheStore.put(cacheKey, it)
                }
            }
    }
}
