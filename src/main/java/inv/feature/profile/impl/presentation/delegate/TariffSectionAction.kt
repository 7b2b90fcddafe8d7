package inv.feature.profile.impl.presentation.delegate

import app.profile.analytics.AnalyticsTracker
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.profile.impl.presentation.navigation.ProfileTariffScreen

internal class TariffSectionAction(private val delegate: ProfileTariffsAndStatusesDelegate<BaseScopeFragment>) :
    Function0<Unit> {
    /**
     * Section-level tariff click logs null, unlike TariffSubtitleCellAction, which passes the cell
     * subtitle; both open the same screen.
     */
    override fun invoke() {
        (delegate.viewModel.value as AnalyticsTracker).onTariffClick(null)

        val proxyCommands = ProfileTariffScreen.instance

        val conveyRouter = delegate.fragment.findConveyRouterInParents()
        conveyRouter.navigateForward(proxyCommands)
    }
}
