package inv.feature.profile.impl.presentation.delegate

import inv.coreui.fragment.BaseScopeFragment
import inv.feature.profile.impl.presentation.navigation.ProfileTariffScreen
import unnamed.findConveyRouterInParents
import unnamed.navigateForward

internal class TariffSectionAction(private val delegate: ProfileTariffsAndStatusesDelegate<BaseScopeFragment>) :
    Function0<Unit> {
    /**
     * Section-level tariff click logs null, unlike TariffSubtitleCellAction, which passes the cell
     * subtitle; both open the same screen.
     */
    override fun invoke() {
        delegate.analyticsTracker.value.trackTariffClick(null)

        val proxyCommands = ProfileTariffScreen

        val conveyRouter = delegate.fragment.findConveyRouterInParents()
        conveyRouter.navigateForward(proxyCommands)
    }
}
