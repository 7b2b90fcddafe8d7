/*
 * Keeps the status bar icon style in step with the scrim of the collapsing promo app bar. While
 * the scrim is off, light status-bar icons follow whether the theme is light; while it is on, they
 * are turned off. All wiring happens once in init by registering a scrim listener. On API 30 and
 * above the listener uses WindowInsetsControllerCompat; below that it toggles the light-status-bar
 * flag in the decor view's systemUiVisibility.
 */
package inv.feature.techcollection.impl.presentation.fragment

import android.os.Build
import android.view.View
import inv.coreui.fragment.BaseScopeFragment
import inv.coreui.fragment.FragmentDelegate
import inv.design.components.appbar.DesignPromoCollapsingAppBarLayout
import inv.design.components.appbar.ScrimState
import app.settings.ThemeSettings
import androidx.core.view.WindowInsetsControllerCompat
import ui.ViewModelScopes

class DesignPromoAppBarDelegate(
  fragment: BaseScopeFragment,
  appBarLayout: DesignPromoCollapsingAppBarLayout
) : FragmentDelegate<BaseScopeFragment>(fragment) {

  init {
    // The lazy value is read on the next line, so ThemeSettings is resolved from the fragment
    // scope during construction.
    val themeSettings = lazy(LazyThreadSafetyMode.NONE) { fragment.scope.get<ThemeSettings>() }

    val theme = themeSettings.value.appTheme
    // Lightness is read once, at construction, from the app bar's context; the listener keeps
    // using this captured value.
    val isLight = !ViewModelScopes.isDarkTheme(appBarLayout.context)

    fragment.requireActivity().window.let { window ->
      val context = window.decorView
      val statusBarController = WindowInsetsControllerCompat(window, context)

      appBarLayout.setScrimListener { scrimState ->
        val isLightState = when (scrimState) {
          // Scrim off (open) follows the theme. Scrim on (closed) always clears the
          // light-status-bar appearance.
          ScrimState.SCRIM_OFF -> isLight
          ScrimState.SCRIM_ON -> false
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
          statusBarController.isAppearanceLightStatusBars = isLightState
        } else {
          // older platforms toggle the light status bar flag directly
          val decorView = this@DesignPromoAppBarDelegate.fragment.requireActivity().window.decorView
          decorView.systemUiVisibility = if (isLightState) {
            // The OR sets only the light-status-bar bit and leaves the other visibility flags as
            // they are.
            decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
          } else {
            // ANDing with the inverted bit clears only the light-status-bar flag.
            decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
          }
        }
      }
    }
  }
}
