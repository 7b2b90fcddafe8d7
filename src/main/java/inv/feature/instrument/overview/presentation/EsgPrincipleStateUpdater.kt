/*
 * Callable that turns a chosen ESG principle into the detail dialog state and hands that state to
 * the view model's esgEvent.
 */
package inv.feature.instrument.overview.presentation

import inv.feature.instrument.overview.presentation.model.EsgPrincipleDetailUIState
import app.instrument4.EsgPrinciple

internal class EsgPrincipleStateUpdater(private val fragment: InstrumentDetailOverviewFragment) :
    (EsgPrinciple) -> Unit {

    override fun invoke(esgPrinciple: EsgPrinciple) {
        // Inside with(screen), ticker, classCode, instrumentType and isin come from the view
        // model's current screen. Only the structural parameter and the details come from the
        // principle.
        val dialogParams = with(fragment.viewModel.screen) {
            EsgPrincipleDetailUIState(
                ticker = instrumentId.ticker,
                classCode = instrumentId.classCode,
                instrumentType = instrumentType.name,
                isin = isin,
                bondStructuralParam = esgPrinciple.bondStructuralParam,
                principleDetails = esgPrinciple.details
            )
        }
        fragment.viewModel.esgEvent.k(dialogParams)
    }
}
