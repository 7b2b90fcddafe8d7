/*
 * Keeps the status bar appearance in step with the collapsing app bar's scrim. One scrim listener
 * is registered at construction. With the scrim on, a light status bar appearance is requested
 * only in a light theme; with the scrim off it is always turned off. On API 30 and up the flag is
 * written through WindowInsetsControllerCompat; below that, the decor view's systemUiVisibility
 * bits are edited directly.
 */
package inv.feature.corpactionscoreui.presentation.appbar

import android.os.Build
import android.view.View
import androidx.core.view.WindowInsetsControllerCompat
import inv.coreui.fragment.BaseScopeFragment
import inv.coreui.fragment.FragmentDelegate
import inv.design.components.appbar.DesignProductCollapsingAppBarLayout
import inv.design.components.appbar.ScrimState
import app.settings.ThemeSettings
import ui.ViewModelScopes

internal class DesignDarkAppBarDelegate(
    fragment: BaseScopeFragment,
    layout: DesignProductCollapsingAppBarLayout,
) : FragmentDelegate<BaseScopeFragment>(fragment) {

    init {
        val themeSettings: ThemeSettings by lazy(LazyThreadSafetyMode.NONE) {
            fragment.scope.get<ThemeSettings>(ThemeSettings::class, null, null)
        }
        themeSettings.getAppTheme()
        // The theme is read once, here, and captured by the listener, so the listener does not see
        // a theme change made after construction.
        val isLightTheme = !ViewModelScopes.isDarkTheme(layout.context)
        val window = fragment.requireActivity().window
        val decorView = window.decorView
        val insetsController = WindowInsetsControllerCompat(window, decorView)
        layout.addOnScrimStateChangeListener { scrimState: ScrimState ->
            val isLightStatusBar = when (scrimState) {
                ScrimState.SCRIM_ON -> isLightTheme
                ScrimState.SCRIM_OFF -> false
            }
            if (Build.VERSION.SDK_INT >= 30) {
                insetsController.isAppearanceLightStatusBars = isLightStatusBar
            } else {
                // Before API 30 the light status bar flag is toggled on the decor view directly
                val view = this@DesignDarkAppBarDelegate.fragment.requireActivity().window.decorView
                view.systemUiVisibility = if (isLightStatusBar) {
                    view.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                } else {
                    // Clearing with `and` plus the inverted mask drops only the light-status-bar
                    // bit and leaves every other visibility flag as it was.
                    view.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                }
            }
        }
    }
}
