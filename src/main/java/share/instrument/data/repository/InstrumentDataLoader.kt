/*
 * Fetches instrument data from the web service in parallel chunks and merges the items into one
 * map keyed by InstrumentShort. The requests start together inside the caller's coroutine scope.
 * They are then awaited in list order, and the first error ends the merge.
 */
package share.instrument.data.repository

import inv.network.entity.instrument.Instrument
import inv.network.entity.instrument.InstrumentShort
import inv.network.entity.instrument.toInstrumentShort
import inv.network.extensions.toInvestorResult
import inv.util.result.CodeState
import inv.util.result.InvestorResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class InstrumentDataLoader(
    private val instruments: List<Instrument>,
    private val repository: InstrumentsRepository,
) {
    suspend fun CoroutineScope.loadInstrumentData(): InvestorResult<Map<InstrumentShort, Any?>> {
        // Instruments are requested in chunks of at most 500
        val sources = instruments.chunked(500).map { chunk ->
            async {
                repository.webService.getInstrumentData(chunk.map { it.toInstrumentShort() }).toInvestorResult { success ->
                    if (success.data.errors.isNotEmpty() && success.data.items.isEmpty()) {
                        InvestorResult.Error(CodeState.NOT_FOUND)
                    } else {
                        InvestorResult.Success(CodeState.fromStatusCode(success.statusCode), success.data)
                    }
                }
            }
        }

        // Later chunks overwrite an earlier value with an equal key.
        val listResult = mutableMapOf<InstrumentShort, Any?>()
        for (source in sources) {
            val result = source.await()
            if (result is InvestorResult.Success) {
                result.data.items.forEach {
                    listResult[it.key.toInstrumentShort()] = it.value
                }
            }
            if (result is InvestorResult.Error) {
                // Items already merged are dropped, and later requests are not awaited here.
                return result
            }
        }
        // An empty instrument list starts no requests and yields an empty map.
        return InvestorResult.Success(CodeState.OK, listResult)
    }
}
