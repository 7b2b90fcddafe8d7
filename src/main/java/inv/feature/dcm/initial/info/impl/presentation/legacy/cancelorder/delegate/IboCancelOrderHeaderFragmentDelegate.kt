/*
 * Drives the collapsing app bar header of the cancel-order screen from the view model's toolbar
 * state and adjusts the activity window to match. Each emission fills the app bar's texts, logo,
 * badges, loading state and background, makes the window draw behind the system bars and sets the
 * status bar icon tint from the background style and night mode. The first emission records the
 * window's original light-status-bar flag in lightStatusBar. onStop restores that flag and the
 * decor fitting, but only when the fragment is being removed. The error delegate hides this same
 * app bar, and each toolbar emission shows it again.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.dcm.initial.info.impl.presentation.legacy.cancelorder.delegate

import ui.ViewModelScopes
import android.view.View
import app.feature.singletons.CancelOrderToolbarViewState
import org.koin.androidx.viewmodel.resolveViewModel
import inv.feature.dcm.initial.info.impl.databinding.LegacyIboCancelOrderFragmentBinding
import inv.coreui.fragment.FragmentDelegate
import inv.design.components.appbar.DesignProductCollapsingAppBarLayout
import inv.feature.dcm.initial.info.impl.presentation.legacy.cancelorder.fragments.IboCancelOrderFragment
import inv.feature.dcm.initial.info.impl.presentation.legacy.cancelorder.viewmodels.CancelOrderViewModel
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import unnamed.CommonUtils2
import appbar.CollapsingOffsetListener

internal class IboCancelOrderHeaderFragmentDelegate(
    fragment: IboCancelOrderFragment,
) : FragmentDelegate<IboCancelOrderFragment>(fragment) {

    // Resolved from the fragment's view model store within the delegate's scope
    private val viewModel: CancelOrderViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            CancelOrderViewModel::class,
            fragment.viewModelStore,
            null, fragment.defaultViewModelCreationExtras,
            null,
            scope,
            null,
        )
    }
    /**
     * Holds the window's light-status-bar flag as it was before this screen first changed it; it
     * stays null until the first toolbar state arrives.
     */
    private var lightStatusBar: Boolean? = null

    override fun onViewCreated(view: View) {
        viewModel.toolbarState.observe(
            fragment.viewLifecycleOwner,
        ) { state: CancelOrderToolbarViewState ->
            with(LegacyIboCancelOrderFragmentBinding.bind(view)) {
                appBar.apply {
                    setVisibility(View.VISIBLE)
                    setNavigationClickListener {
                        CommonUtils2.goBack(CommonUtils2.findConveyRouter(this))
                    }
                    setToolbarTitleText(state.title)
                    setToolbarSubtitleText(state.subtitle)
                    setCollapsingBadgeText(state.statusText)
                    setCollapsingTitleText(state.investmentValue)
                    setCollapsingTopSubtitleText(state.issuerShortName)
                    setCollapsingBottomSubtitleText(state.bottomSubtitle)
                    setLoading(state.shimmerVisible)

                    val isNightMode = ViewModelScopes.isDarkTheme(context)
                    val windowController = windowController()
                    // The elvis keeps the first captured value, so later emissions, which see the
                    // flag this delegate already changed, don't overwrite the original.
                    lightStatusBar = lightStatusBar ?: windowController.isAppearanceLightStatusBars
                    // The initial tint assumes the collapsed state; e.g. ordinal 3 in day mode
                    // gives false, while ordinal 8 in day mode gives true.
                    windowController.setAppearanceLightStatusBars(shouldUseDarkIcons(state.backgroundStyle, isNightMode, true))

                    // With decor fitting turned off, the content is laid out behind the system
                    // bars, so the header background can extend under the status bar.
                    WindowCompat.setDecorFitsSystemWindows(fragment.requireActivity().window, false)

                    addOnOffsetChangedListener(
                        CollapsingOffsetListener(
                            this@with,
                            this@IboCancelOrderHeaderFragmentDelegate,
                            state.backgroundStyle,
                            isNightMode,
                        )
                    )
                    setLogo(state.logoUrl, state.issuerShortName)
                    setLogoBadge(state.badgeType)
                    setBadgeStyle(state.badgeStyle, true)
                    setBackgroundStyle(state.backgroundStyle, true)
                }
            }
        }
    }

    /**
     * Runs on every stop that leaves the screen, even if no toolbar state was ever shown.
     */
    override fun onStop() {
        // Only a screen being left puts the window back. One stopped in the background keeps it,
        // as no content comes again on its return.
        if (!fragment.isRemoving) return
        WindowCompat.setDecorFitsSystemWindows(fragment.requireActivity().window, true)
        // Skipped when no toolbar state was ever shown, since no original flag was captured.
        lightStatusBar?.let {
            windowController().setAppearanceLightStatusBars(it)
        }
    }

    /**
     * Builds a new controller on every call over the activity's current window and its decor view;
     * requireActivity throws if the fragment is detached.
     */
    fun windowController(): WindowInsetsControllerCompat {
        val window = fragment.requireActivity().window
        return WindowInsetsControllerCompat(window, window.decorView)
    }

    /**
     * For ordinals 0..6, dark icons are used only when the header is expanded in day mode; for
     * 7..9, whenever it is day mode, whatever the collapse state. For example, ordinal 2 expanded
     * in day mode gives true, and the same style collapsed gives false. Any ordinal above 9
     * throws.
     */
    fun shouldUseDarkIcons(
        style: DesignProductCollapsingAppBarLayout.BackgroundStyle,
        isNightMode: Boolean,
        isCollapsed: Boolean,
    ): Boolean {
        // Styles are grouped by their declaration order: ordinals 0..6 and 7..9
        return when (style.ordinal) {
            in 0..6 -> !(isCollapsed || isNightMode)
            in 7..9 -> !isNightMode
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
