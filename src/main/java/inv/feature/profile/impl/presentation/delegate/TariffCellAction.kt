/*
 * Click handler for the tariff cell: it reports a tariff click carrying the tariff string it was
 * built with, then navigates forward to ProfileTariffScreen through a router found among the
 * fragment's parents.
 */
package inv.feature.profile.impl.presentation.delegate

import inv.coreui.fragment.BaseScopeFragment
import inv.feature.profile.impl.presentation.navigation.ProfileTariffScreen
import unnamed.CommonUtils2

/** Lambda inside ProfileAccountDelegate.observe - tariff cell action */
internal class TariffCellAction(
    private val delegate: ProfileAccountDelegate<BaseScopeFragment>,
    private val tariff: String,
) : () -> Unit {
    override fun invoke() {
        delegate.analyticsTracker.value.trackTariffClick(tariff)
        val router = CommonUtils2.findConveyRouterInParents(delegate.fragment)
        CommonUtils2.navigateForward(router, ProfileTariffScreen)
    }
}
