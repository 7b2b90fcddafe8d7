/*
 * Click handler for the theme cell: it logs a theme click on the delegate's analytics tracker,
 * then finds a router among the fragment's parents and navigates forward to ProfileThemeScreen.
 */
package inv.feature.profile.impl.presentation.delegate

import inv.coreui.fragment.BaseScopeFragment
import inv.feature.profile.impl.presentation.navigation.ProfileThemeScreen
import unnamed.CommonUtils2

/** Lambda inside ProfileApplicationDelegate.observe for theme cell */
internal class ThemeCellAction(
    private val delegate: ProfileApplicationDelegate<BaseScopeFragment>,
) : () -> Unit {
    override fun invoke() {
        delegate.analyticsTracker.value.trackThemeClick()
        val router = CommonUtils2.findConveyRouterInParents(delegate.fragment)
        CommonUtils2.navigateForward(router, ProfileThemeScreen)
    }
}
