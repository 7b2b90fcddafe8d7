/*
 * Click handler for the entrance cell: it records an authorization click through the delegate's
 * analytics tracker, then finds a router among the fragment's parents and navigates forward to
 * ProfileEntranceScreen.
 */
package inv.feature.profile.impl.presentation.delegate

import inv.coreui.fragment.BaseScopeFragment
import inv.feature.profile.impl.presentation.navigation.ProfileEntranceScreen
import unnamed.CommonUtils2

/** Lambda inside ProfileApplicationDelegate.setUpAndUpdateSection - entrance cell action */
internal class EntranceCellAction(
    private val delegate: ProfileApplicationDelegate<BaseScopeFragment>,
) : () -> Unit {
    override fun invoke() {
        delegate.analyticsTracker.value.trackAuthorizationClick()
        val router = CommonUtils2.findConveyRouterInParents(delegate.fragment)
        CommonUtils2.navigateForward(router, ProfileEntranceScreen)
    }
}
