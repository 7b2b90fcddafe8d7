/*
 * Resolves the instrument and the trading account that an order screen works with. loadInstrument
 * gets an instrument id from InstrumentRepository, either by id or by symbol and market, then
 * fetchInstrument reloads the full instrument from InstrumentsRepository. loadAccount reads the
 * last used account number from settings and takes the first positions snapshot. It then picks an
 * agreement and an account within it through a chain of fallbacks.
 */
package inv.feature.tradeoperations.impl.domain.interactors

import account.Account
import app.instrument5.InstrumentInfo2
import app.analytics11.InstrumentRepository
import inv.feature.portfolio.core.api.domain.model.agreement.Agreement
import inv.network.entity.instrument.Instrument
import kotlinx.coroutines.flow.first
import app.portfolio.positions2.PositionsRepository
import share.instrument.data.repository.InstrumentsRepository
import melmero.MelmeRoDependencies

class OrderInteractor(
    private val instrumentsRepository: InstrumentsRepository,
    private val instrumentRepository: InstrumentRepository,
    private val accountsSource: PositionsRepository,
    val settingsStore: MelmeRoDependencies,
) {

    suspend fun loadInstrument(
        instrumentId: String?,
        marketType: String?,
        symbol: String?,
    ): Instrument? {
        val byTickerAndClass = when {
            // Если нет символа или рынка - ищем по Id инструмента
            symbol == null || marketType == null -> {
                if (instrumentId == null)
                    return null
                // Only the id of the found entry is used; the full instrument is fetched again
                // below.
                instrumentRepository.findById(instrumentId)
            }
            // Если известен символ и рынок - можем искать по симболу и рынку
            else -> instrumentRepository.resolveAccount(symbol, marketType)
        }

        // Грузим инструмент с сервера по найденному Id
        return fetchInstrument(byTickerAndClass.id)
    }

    suspend fun fetchInstrument(
        instrumentId: String,
    ): Instrument {
        // A failed lookup is rethrown. The repository returns the instrument's InstrumentInfo2.
        val instrumentInfo = instrumentsRepository.getInstrumentById(instrumentId).getOrThrow()
        // The cast is unchecked: any other InstrumentInfo subtype throws ClassCastException.
        val instrument = (instrumentInfo as InstrumentInfo2).instrument
        return instrument
    }

    suspend fun loadAccount(marketCode: String): Account? {
        // The number comes from the stored LAST_OPENED_ACCOUNT_KEY value when formatter is
        // available, and otherwise from marketDataRepository.currentKey().
        val lastAccountNumber = if (settingsStore.formatter.isAvailable())
            settingsStore.orderDetailsProvider.readValue("LAST_OPENED_ACCOUNT_KEY")
        else
            settingsStore.marketDataRepository.currentKey()

        // Only the first emission is read. A failed Result or a null value gives null.
        val positions = accountsSource.observePositions(null).first().getOrNull() ?: return null
        val marketCodeFilter: (Account) -> Boolean = { it.marketCode == marketCode }

        // Fallback order: the agreement numbered lastAccountNumber that has an account with
        // marketCode, then any agreement with such an account, then the first agreement. Within
        // the chosen agreement, the account with marketCode is picked, else its first account.
        // Example: agreement 1 has only FX accounts and agreement 2 has a MOEX account,
        // lastAccountNumber is 1 and marketCode is MOEX. The result is agreement 2's MOEX account.
        // Null agreements fall through to null.
        positions.agreements?.let { agreements ->
            val account = agreements.find { it.number == lastAccountNumber && containsInstrumentCode(it, marketCode) }
                .let { accountOrNull ->
                    accountOrNull ?: agreements.find { containsInstrumentCode(it, marketCode) }
                    ?: agreements.firstOrNull()
                }.let { agreement ->
                    agreement?.accounts?.find(marketCodeFilter) ?: agreement?.accounts?.firstOrNull()
                }

            return account
        }

        return null
    }

    private companion object {
        /**
         * An agreement with null accounts counts as not containing the code.
         */
        fun containsInstrumentCode(agreement: Agreement, instrumentCode: String) =
            agreement.accounts?.any { account ->
                account.marketCode == instrumentCode
            } ?: false
    }
}
