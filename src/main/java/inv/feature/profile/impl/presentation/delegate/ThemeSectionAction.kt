/*
 * Section-level click handler that does the same as ThemeCellAction: it logs a theme click, then
 * navigates forward to ProfileThemeScreen through a router found among the fragment's parents.
 */
package inv.feature.profile.impl.presentation.delegate

import inv.coreui.fragment.BaseScopeFragment
import inv.feature.profile.impl.presentation.navigation.ProfileThemeScreen
import unnamed.CommonUtils2

/** Lambda inside ProfileApplicationDelegate.setUpAndUpdateSection - theme section action */
internal class ThemeSectionAction(
    private val delegate: ProfileApplicationDelegate<BaseScopeFragment>,
) : () -> Unit {
    override fun invoke() {
        delegate.analyticsTracker.value.trackThemeClick()
        val router = CommonUtils2.findConveyRouterInParents(delegate.fragment)
        CommonUtils2.navigateForward(router, ProfileThemeScreen)
    }
}
