package inv.feature.profile.impl.presentation.delegate

import app.profile.analytics.AnalyticsTracker
import inv.coreui.fragment.BaseScopeFragment
import navigation.openScreen
import share.app.navigation.TutorialsScreen

internal class QualStatusAction(private val delegate: ProfileTariffsAndStatusesDelegate<BaseScopeFragment>) :
    Function0<Unit> {
    /**
     * Status cell click: logs the click, then opens the tutorials product screen through the
     * fragment instead of the parent router.
     */
    override fun invoke() {
        (delegate.viewModel.value as AnalyticsTracker).onStatusClick()

        val proxyCommands = TutorialsScreen.ProductScreen(9)

        delegate.fragment.openScreen(proxyCommands)
    }
}
