/*
 * Hooks a product collapsing app bar up to one listener as soon as the delegate is built.
 * Construction reads the theme settings from the fragment's scope, so that scope must already be
 * usable when this delegate is created.
 */
package inv.feature.ipo.info.impl.presentation.view.delegate

import android.animation.ValueAnimator
import androidx.core.content.ContextCompat
import inv.coreui.fragment.BaseScopeFragment
import inv.coreui.fragment.FragmentDelegate
import inv.design.components.appbar.DesignProductCollapsingAppBarLayout
import observer.Fill2
import ru.melrano.investor.R
import ui.ViewModelScopes
import app.settings.ThemeSettings

internal class IpoProductAppBarFragmentDelegate(
    fragment: BaseScopeFragment,
    private val appBarLayout: DesignProductCollapsingAppBarLayout
) : FragmentDelegate<BaseScopeFragment>(fragment) {

    private val themeSettings by lazy(LazyThreadSafetyMode.NONE) {
        fragment.scope.get<ThemeSettings>()
    }

    init {
        val context = appBarLayout.context
        // The theme value itself is not used here
        themeSettings.appTheme
        appBarLayout.addListener(
            Fill2(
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
