/*
 * Implements the InstrumentRepository lookups by delegating to DictionaryRepository. Single and
 * list lookups pass through unchanged, and the matching lookup filters the loaded list by a
 * caller's predicate.
 */
package share.instrument.data.repository

import app.currency5.InstrumentRepository
import inv.network.apollo.request.InvInstrumentsRq
import inv.network.apollo.response.InvInstrumentShort
import inv.util.result.InvestorResult

class InstrumentsGetterImpl(private val repository: DictionaryRepository) : InstrumentRepository {
    override suspend fun findInstrument(rq: InvInstrumentsRq): InvestorResult<InvInstrumentShort> {
       return repository.getInstrument(rq)
    }

    override suspend fun findInstrumentsMatching(
        rq: InvInstrumentsRq,
        predicate: (InvInstrumentShort) -> Boolean
    ): InvestorResult<out List<InvInstrumentShort>> {
        // Success keeps its code with filtered data, for example five instruments with two
        // matching give Success with those two. Loading filters any partial data and keeps null as
        // null, while Error passes through untouched.
        return loadInstruments(rq).let { result ->
            when (result) {
                is InvestorResult.Success ->
                    InvestorResult.Success(
                        result.code,
                        result.data.filter(predicate)
                    )
                is InvestorResult.Loading ->
                    InvestorResult.Loading(result.data?.filter(predicate))
                is InvestorResult.Error -> result
            }
        }
    }

    override suspend fun loadInstruments(rq: InvInstrumentsRq): InvestorResult<List<InvInstrumentShort>> {
        return repository.getInstruments(rq)
    }
}
