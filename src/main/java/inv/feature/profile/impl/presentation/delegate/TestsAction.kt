package inv.feature.profile.impl.presentation.delegate

import inv.coreui.fragment.BaseScopeFragment
import inv.feature.welsaria.api.presentation.navigation.WelsaRiaProxyNavigationScreen
import unnamed.findConveyRouterInParents
import unnamed.navigateForward

internal class TestsAction(private val delegate: ProfileTariffsAndStatusesDelegate<BaseScopeFragment>) :
    Function0<Unit> {
    /**
     * Tests cell click: logs it, then pushes WelsaRiaProxyNavigationScreen on the router
     * found among the fragment's parents.
     */
    override fun invoke() {
        delegate.analyticsTracker.value.trackTestUnqualClick()

        val proxyCommands = WelsaRiaProxyNavigationScreen()

        val conveyRouter = delegate.fragment.findConveyRouterInParents()

        conveyRouter.navigateForward(proxyCommands)
    }
}
