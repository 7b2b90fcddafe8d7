/*
 * Drives the cancel-order screen's collapsing app bar header from the view model's content stream,
 * and controls how the status bar and window insets look while the screen is shown. On each
 * content emission the observer records the window's light-status-bar setting once, then sets
 * icons from the background style and theme. It also turns off decor fitting and fills the app bar
 * from the content fields. When the fragment is being removed, onStop turns decor fitting back on
 * and puts back the recorded setting, which is the state the two paths share.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.ipo.info.impl.presentation.view.delegate

import android.view.View
import androidx.core.view.isVisible
import app.observer.CancelOrderAppBarListener
import app.settings.ThemeSettings
import ui.ViewModelScopes
import org.koin.androidx.viewmodel.resolveViewModel
import inv.coreui.fragment.FragmentDelegate
import inv.design.components.appbar.DesignProductCollapsingAppBarLayout
import inv.feature.ipo.info.impl.presentation.view.fragment.IpoCancelOrderFragment
import inv.feature.ipo.info.impl.presentation.viewmodel.IpoCancelOrderViewModel
import kotlin.LazyThreadSafetyMode
import kotlin.NoWhenBranchMatchedException
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat

internal class IpoCancelOrderHeaderFragmentDelegate(
    fragment: IpoCancelOrderFragment
) : FragmentDelegate<IpoCancelOrderFragment>(fragment) {

    /**
     * Resolved against the fragment's own ViewModelStore and this delegate's scope, so the snack
     * bar delegate resolving the same class from that store gets the same instance.
     */
    private val viewModel: IpoCancelOrderViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            IpoCancelOrderViewModel::class,
            fragment.viewModelStore,
            null, fragment.defaultViewModelCreationExtras,
            null,
            scope,
            null
        )
    }
    private val tracker by lazy(LazyThreadSafetyMode.NONE) { scope.get<ThemeSettings>() }
    /**
     * Stays null until the first emission, and also if no insets controller was available then;
     * onStop restores icons only when it holds a value.
     */
    var savedLightStatusBar: Boolean? = null

    override fun onStop() {
        // Undoes the edge-to-edge switch-off from the content observer when the screen is left. A
        // screen stopped in the background keeps it, as no content comes again on its return.
        if (!fragment.isRemoving) return
        WindowCompat.setDecorFitsSystemWindows(fragment.requireActivity().window, true)
        savedLightStatusBar?.let { savedLight ->
            val statusBarController = ViewCompat.getWindowInsetsController(
                fragment.requireActivity().window.decorView
            )
            statusBarController?.isAppearanceLightStatusBars = savedLight
        }
    }

    override fun onViewCreated(view: View) {
        viewModel.content.observe(fragment.viewLifecycleOwner) { content ->
            // read only for its side effect
            tracker.appTheme
            // Taken from the app bar's context, so it follows the theme that view is actually
            // inflated with.
            val isDarkTheme = ViewModelScopes.isDarkTheme(fragment.binding.appBar.context)
            val headerStyle = content.backgroundStyle
            val statusBarController = ViewCompat.getWindowInsetsController(
                fragment.requireActivity().window.decorView
            )
            // Taken once, at the first content emission, before the icons are overridden below.
            savedLightStatusBar = savedLightStatusBar ?: statusBarController?.isAppearanceLightStatusBars
            // With forcing on, styles of ordinal 0..6 always give false, whatever the theme;
            // ordinal 8 gives true in a light theme and false in a dark one.
            val shouldUseLightStatusIcons =
                headerStyle.shouldUseLightStatusIcons(
                    isDarkTheme,
                    shouldForceLightInDarkTheme = true
                )
            statusBarController?.isAppearanceLightStatusBars = shouldUseLightStatusIcons
            // Lets the header draw behind the status bar; onStop sets this back to true only when
            // the fragment is removed.
            WindowCompat.setDecorFitsSystemWindows(
                fragment.requireActivity().window,
                false
            )
            with(fragment.binding.appBar) {
                // A new listener is built from this emission's style and theme, so scroll-driven
                // changes use the current content's values.
                addOnOffsetChangedListener(CancelOrderAppBarListener(this@IpoCancelOrderHeaderFragmentDelegate, headerStyle, isDarkTheme))
                isVisible = true
                setToolbarTitleText(content.title)
                setToolbarSubtitleText(content.subtitle)
                // Goes through the activity, and does nothing if the fragment is no longer
                // attached.
                setNavigationClickListener { fragment.activity?.onBackPressed() }
                setLogo(content.logoUrlSmall, content.subtitle)
                setLogoBadge(content.badgeType)
                setCollapsingBadgeText(content.statusText)
                setCollapsingTitleText(content.investmentValue)
                setCollapsingTopSubtitleText(content.issuerShortName)
                setCollapsingBottomSubtitleText(content.bottomSubtitle)
                setCollapsingTitleContentDescription(content.investmentValueContentDescription)
                setCollapsingTopSubtitleContentDescription(content.issuerShortNameContentDescription)
                setCollapsingBottomSubtitleContentDescription(content.bottomSubtitleContentDescription)
                // Maps by ordinal position, so both enums must list their constants in the same
                // order; an ordinal past the layout's last constant throws an index error.
                setBadgeStyle(
                    DesignProductCollapsingAppBarLayout.BadgeStyle.values()[content.badgeStyle.ordinal],
                    applyAnimation = true
                )
                setBackgroundStyle(headerStyle = content.backgroundStyle, applyAnimation = true)
                // Shimmer state comes from the same content, so loading and loaded headers pass
                // through the same path.
                setLoading(isLoading = content.shimmerVisible)
            }
        }
    }

    // background styles fall into two groups by ordinal: 0..6 and 7..9
    fun DesignProductCollapsingAppBarLayout.BackgroundStyle.shouldUseLightStatusIcons(
        isDarkTheme: Boolean,
        shouldForceLightInDarkTheme: Boolean
    ): Boolean = when (ordinal) {
        in 0..6 -> !shouldForceLightInDarkTheme && !isDarkTheme
        in 7..9 -> !isDarkTheme
        else -> throw NoWhenBranchMatchedException()
    }
}
