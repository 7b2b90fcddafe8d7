/*
 * Handles a tariff cell click by logging it with the tariff value, then pushing
 * ProfileTariffScreen on the router found among the fragment's parents.
 */
package inv.feature.profile.impl.presentation.delegate

import inv.coreui.fragment.BaseScopeFragment
import inv.feature.profile.impl.presentation.navigation.ProfileTariffScreen
import unnamed.findConveyRouterInParents
import unnamed.navigateForward

internal class TariffSubtitleCellAction(
    private val delegate: ProfileTariffsAndStatusesDelegate<BaseScopeFragment>,
    private val tariffValue: String?
) : Function0<Unit> {
    override fun invoke() {
        // The value may be null; ObserveTariffSubtitleHandler supplies the shown subtitle.
        delegate.analyticsTracker.value.trackTariffClick(tariffValue)

        val proxyCommands = ProfileTariffScreen

        val conveyRouter = delegate.fragment.findConveyRouterInParents()

        conveyRouter.navigateForward(proxyCommands)
    }
}
