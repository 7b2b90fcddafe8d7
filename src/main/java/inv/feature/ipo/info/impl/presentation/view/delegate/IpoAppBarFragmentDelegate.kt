/*
 * Connects a collapsing navigation bar to the status bar appearance of a fragment. At construction
 * it reads the theme settings from the fragment scope. It then registers an offset listener that
 * receives a white-to-black colour animator and the negated reduce-motion flag, and it sets a
 * collapse-state listener. The status bar gets light appearance only when the bar is fully
 * collapsed and reduce motion is off, and every other state clears it. Because it calls
 * requireView, it must be built after the fragment's view exists.
 */
package inv.feature.ipo.info.impl.presentation.view.delegate

import android.animation.ValueAnimator
import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import inv.coreui.fragment.BaseScopeFragment
import inv.coreui.fragment.FragmentDelegate
import inv.design.components.appbar.CollapseState
import inv.design.components.appbar.DesignCollapsingNavBarLayout
import app.observer.AppBarOffsetListener
import ru.melrano.investor.R
import app.settings.ThemeSettings
import ui.isReduceMotionEnabled

internal class IpoAppBarFragmentDelegate(
    fragment: BaseScopeFragment,
    @JvmField internal val collapsingNavBar: DesignCollapsingNavBarLayout
) : FragmentDelegate<BaseScopeFragment>(fragment) {

    /**
     * The value is resolved from the fragment scope on first access. NONE mode takes no lock, so
     * access is expected from a single thread.
     */
    private val lazyHelper by lazy(LazyThreadSafetyMode.NONE) { fragment.scope.get<ThemeSettings>() }


    init {
        val context = collapsingNavBar.context
        // Инициализируем настройки заранее.
        lazyHelper.appTheme
        // This is true when the system reduce-motion setting is not enabled, and this negated
        // value is what the offset listener receives.
        val reduceMotion = !isReduceMotionEnabled(context)

        // This ARGB animator from white to black is handed to the offset listener and is not
        // started here.
        val collapsingDuration = ValueAnimator.ofArgb(
            ContextCompat.getColor(context, R.color.ds_color_white),
            ContextCompat.getColor(context, R.color.ds_color_black)
        )

        collapsingNavBar.addOnOffsetChangedListener(
            AppBarOffsetListener(reduceMotion, this, collapsingDuration)
        )

        // The controller may be null, hence the safe call below. It is used only on API 30 and
        // higher.
        val statusBarController = ViewCompat.getWindowInsetsController(fragment.requireView())

        fun setStatusBarColor(lightSettings: Boolean) {
            if (Build.VERSION.SDK_INT >= 30) {
                statusBarController?.isAppearanceLightStatusBars = lightSettings
            } else {
                @Suppress("DEPRECATION")
                fragment.activity
                    ?.window
                    ?.decorView
                    ?.let { decorView ->
                        decorView.systemUiVisibility = if (lightSettings) {
                            // Using "or" to set the flag and "and" with inv to clear it changes
                            // only the light status bar bit and leaves the other system UI flags
                            // as they were.
                            decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        } else {
                            decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                        }
                    }
            }
        }

        collapsingNavBar.setCollapseStateListener { state ->
            val isCollapsed = state == CollapseState.COLLAPSED
            lazyHelper.appTheme
            // Reduce motion is checked again on every state change, so a change to that setting
            // made while the screen is open takes effect on the next collapse or expand.
            val enableDarkStatusBar = isCollapsed && !isReduceMotionEnabled(collapsingNavBar.context)
            setStatusBarColor(enableDarkStatusBar)
        }
    }
}
