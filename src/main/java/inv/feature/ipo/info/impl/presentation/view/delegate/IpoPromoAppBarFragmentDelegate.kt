/*
 * Attaches one listener to a promo collapsing app bar while the delegate is being constructed. The
 * theme settings are pulled from the fragment's scope in that same step, so the scope has to exist
 * before this delegate is created.
 */
package inv.feature.ipo.info.impl.presentation.view.delegate

import android.animation.ValueAnimator
import androidx.core.content.ContextCompat
import inv.coreui.fragment.BaseScopeFragment
import inv.coreui.fragment.FragmentDelegate
import inv.design.components.appbar.DesignPromoCollapsingAppBarLayout
import observer.ContextRunner
import ru.melrano.investor.R
import ui.ViewModelScopes
import app.settings.ThemeSettings

internal class IpoPromoAppBarFragmentDelegate(
    fragment: BaseScopeFragment,
    private val appBarLayout: DesignPromoCollapsingAppBarLayout
) : FragmentDelegate<BaseScopeFragment>(fragment) {

    private val themeSettings by lazy(LazyThreadSafetyMode.NONE) {
        fragment.scope.get<ThemeSettings>()
    }

    init {
        val context = appBarLayout.context
        // The theme value itself is not used here
        themeSettings.appTheme
        appBarLayout.addListener(
            ContextRunner(
                delegate = this,
                isConfigurationDark = !ViewModelScopes.isLightTheme(context),
                defaultColorAnimator = ValueAnimator.ofArgb(
                    ContextCompat.getColor(context, R.color.ds_color_white),
                    ContextCompat.getColor(context, R.color.ds_color_black)
                )
            )
        )
    }
}
