package inv.feature.profile.impl.presentation.delegate

import app.profile.analytics.AnalyticsTracker
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.unqualtesting.api.presentation.navigation.WelsaRiaProxyNavigationScreen

internal class TestsAction(private val delegate: ProfileTariffsAndStatusesDelegate<BaseScopeFragment>) :
    Function0<Unit> {
    /**
     * Tests cell click: logs it, then pushes WelsaRiaProxyNavigationScreen on the router
     * found among the fragment's parents.
     */
    override fun invoke() {
        (delegate.viewModel.value as AnalyticsTracker).onTestsClick()

        val proxyCommands = WelsaRiaProxyNavigationScreen()

        val conveyRouter = delegate.fragment.findConveyRouterInParents()

        conveyRouter.navigateForward(proxyCommands)
    }
}
