/*
 * Declares suspend lookups that take an instruments request and return one instrument, a list
 * filtered by a caller predicate, or the loaded list, each wrapped in an InvestorResult.
 */
package app.currency5

import inv.network.apollo.request.InvInstrumentsRq
import inv.network.apollo.response.InvInstrumentShort
import inv.util.result.InvestorResult

interface InstrumentRepository {
    suspend fun findInstrument(request: InvInstrumentsRq): InvestorResult<InvInstrumentShort>

    suspend fun findInstrumentsMatching(
        request: InvInstrumentsRq,
        predicate: (InvInstrumentShort) -> Boolean
    ): InvestorResult<List<InvInstrumentShort>>

    suspend fun loadInstruments(request: InvInstrumentsRq): InvestorResult<List<InvInstrumentShort>>
}
