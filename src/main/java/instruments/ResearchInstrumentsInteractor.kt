package instruments

import app.instrument5.InstrumentInfo2
import inv.network.apollo.request.InvInstrumentsRq
import inv.util.result.InvestorResult
import kotlinx.coroutines.flow.Flow
import share.instrument.data.repository.InstrumentsRepository

/**
 * The instruments that research publications name by ISIN, with their prices.
 */
class ResearchInstrumentsInteractor(private val instrumentsRepository: InstrumentsRepository) {

    /** Cached instruments first, then the network's; closed, partial and old ones are left out. */
    fun loadInstruments(isins: List<String>): Flow<InvestorResult<List<InstrumentInfo2>>> =
        instrumentsRepository.getInstrumentsWithValue(
            InvInstrumentsRq(isin = isins),
            true,
            false,
            false,
            false
        )
}
