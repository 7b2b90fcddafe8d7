/*
 * Click handler for the notifications cell: it logs a notification click on the delegate's
 * analytics tracker, then uses a router found among the fragment's parents to navigate forward to
 * NotificationsScreen.
 */
package inv.feature.profile.impl.presentation.delegate

import inv.coreui.fragment.BaseScopeFragment
import inv.feature.profile.impl.presentation.navigation.NotificationsScreen
import unnamed.CommonUtils2

/** Lambda inside ProfileApplicationDelegate.setUpAndUpdateSection - notifications cell action */
internal class NotificationsCellAction(
    private val delegate: ProfileApplicationDelegate<BaseScopeFragment>,
) : () -> Unit {
    override fun invoke() {
        delegate.analyticsTracker.value.trackNotificationClick()
        val router = CommonUtils2.findConveyRouterInParents(delegate.fragment)
        CommonUtils2.navigateForward(router, NotificationsScreen)
    }
}
