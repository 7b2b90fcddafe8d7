/*
 * Serves the instruments repository contract from agreement data: every instrument query loads
 * pending agreements through the injected repository, passing false, and the market query narrows
 * that list.
 */
package inv.feature.bpi.impl.domain

import account.Account2
import app.portfolio.agreement2.AgreementRepository
import portfolio.instruments.InstrumentsRepository2
import inv.util.instruments.MarketType
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlin.time.Duration.Companion.seconds

class BpiInteractorImpl(
    private val repository: AgreementRepository,
) : InstrumentsRepository2 {

    override fun reload(): Any {
        return runBlocking {
            delay(5.seconds)
            Any()
        }
    }

    override suspend fun getInstrumentsByMarket(marketType: MarketType): List<Account2> {
        val accounts = getInstruments()

        // Filtering runs after the full load, so each market query loads every pending agreement
        // first; an empty load gives an empty list.
        return accounts.filter { it.marketType == marketType }
    }

    override suspend fun getInstruments(): List<Account2> {
        return repository.loadPendingAgreements(false)
    }
}
