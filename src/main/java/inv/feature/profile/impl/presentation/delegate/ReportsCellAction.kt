/*
 * Click handler for the reports cell: it makes no analytics call, finds a router among the
 * delegate fragment's parents and navigates forward to VelnoTroReportsMainScreen.
 */
package inv.feature.profile.impl.presentation.delegate

import inv.coreui.fragment.BaseScopeFragment
import inv.feature.corpactionsreports.api.presentation.VelnoTroReportsMainScreen
import unnamed.CommonUtils2

/** Lambda inside ProfileAccountDelegate.addReportsCell - reports cell action */
internal class ReportsCellAction(
    private val delegate: ProfileAccountDelegate<BaseScopeFragment>,
) : () -> Unit {
    override fun invoke() {
        val router = CommonUtils2.findConveyRouterInParents(delegate.fragment)
        CommonUtils2.navigateForward(router, VelnoTroReportsMainScreen)
    }
}
