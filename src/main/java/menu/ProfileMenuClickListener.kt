package menu

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.profile.analytics.ProfileAnalytics
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.profile.impl.presentation.navigation.ProfileSettingsFragmentScreen
import unnamed.findConveyRouterInParents
import unnamed.navigateForward

/**
 * Clicks of the profile toolbar's menu (profile_settings_menu), whose one item opens the profile
 * settings. menuKind is the number the screen gives its menu; the profile screen's is 2.
 */
class ProfileMenuClickListener(
    private val fragment: BaseScopeFragment,
    private val menuKind: Int,
) : Toolbar.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        fragment.scope.get<ProfileAnalytics>().trackSettingsClick()
        fragment.findConveyRouterInParents().navigateForward(ProfileSettingsFragmentScreen)
        return true
    }
}
