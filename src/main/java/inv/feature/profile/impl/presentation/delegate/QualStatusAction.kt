package inv.feature.profile.impl.presentation.delegate

import inv.coreui.fragment.BaseScopeFragment
import app.currency3.UiHelpers
import share.app.navigation.TutorialsScreen

internal class QualStatusAction(private val delegate: ProfileTariffsAndStatusesDelegate<BaseScopeFragment>) :
    Function0<Unit> {
    /**
     * Status cell click: logs the click, then opens the tutorials product screen through
     * UiHelpers.openTutorial.
     */
    override fun invoke() {
        delegate.analyticsTracker.value.trackQualStatusClick()

        val proxyCommands = TutorialsScreen.ProductScreen(9)

        UiHelpers.openTutorial(delegate.fragment, proxyCommands)
    }
}
