/*
 * Gathers what a selection instrument needs from three separate sources: the action to offer, the
 * full instrument record, and the selection item. The methods share no state, so callers may run
 * them in any order. getActionState needs an InstrumentInfo2, which getInstrument can supply from
 * a ticker and class code.
 */
package inv.feature.infoservice.sollevel.impl.domain

import app.portfolio.model.BuyAvailabilityRepository
import app.instrument5.InstrumentInfo2
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelEmptyException
import inv.feature.infoservice.sollevel.impl.domain.model.SelectionInstrumentActionType
import inv.network.apollo.request.InvInstrumentsRq
import kotlinx.coroutines.flow.firstOrNull
import ru.melrano.sberinvestor.market.presentation.BuyAvailableState
import app.selection.SelectionInstrumentRs
import app.analytics.selection2.SolleVelRepository as SelectionInstrumentRepository
import share.instrument.data.repository.InstrumentsRepository

class SelectionInstrumentInteractor(
    private val repository: SelectionInstrumentRepository,
    private val instrumentsRepository: InstrumentsRepository,
    private val buyStateSource: BuyAvailabilityRepository,
) {

    /**
     * Reads only the first emission of the buy-availability flow. It returns null when the flow is
     * empty or its data is null. AVAILABLE maps to BUY, and every other state maps to
     * TO_INSTRUMENT.
     */
    suspend fun getActionState(
        instrument: InstrumentInfo2,
    ): SelectionInstrumentActionType? =
        buyStateSource.observeBuyAvailable(
            instrument,
            true
        ).firstOrNull()?.getData()?.let { state ->
            when (state) {
                BuyAvailableState.AVAILABLE -> SelectionInstrumentActionType.BUY
                else -> SelectionInstrumentActionType.TO_INSTRUMENT
            }
        }

    suspend fun getInstrument(
        ticker: String,
        classCode: String,
    ): Result<InstrumentInfo2> {
        // The request is narrowed to the single given class code.
        val request = InvInstrumentsRq(
            classCodes = listOf(classCode),
            ticker = ticker
        )

        // Any null data is reported as SolleVelEmptyException, so the cause of an empty
        // result is not kept.
        return instrumentsRepository.getInstrumentComposite(request).getData()?.let { instrument ->
            Result.success(instrument)
        } ?: Result.failure(SolleVelEmptyException())
    }

    /**
     * Passes the repository's Result through unchanged.
     */
    suspend fun getSelectionInstrument(
        selectionId: String,
        ticker: String,
        classCode: String,
    ): Result<SelectionInstrumentRs> = repository.addSelectionItem(
        selectionId,
        ticker,
        classCode
    )
}
