/*
 * Callable that shows the ESG principle detail dialog for the given UI state, opened through the
 * convey router of the fragment's parent with the state passed to the dialog screen as is.
 */
package inv.feature.instrument.overview.presentation

import inv.feature.instrument.overview.presentation.model.EsgPrincipleDetailUIState
import inv.feature.instrument.overview.presentation.navigation.EsgPrincipleDetailDialogScreen
import navigation.requireParentConveyRouter
import unnamed.showDialog

/**
 * Открывает диалог с принципом ESG.
 */
internal class EsgPrincipleDialogOpener(
    private val fragment: InstrumentDetailOverviewFragment
) : (EsgPrincipleDetailUIState) -> Unit {

    override fun invoke(state: EsgPrincipleDetailUIState) {
        fragment.requireParentConveyRouter().showDialog(EsgPrincipleDetailDialogScreen(state))
    }
}
