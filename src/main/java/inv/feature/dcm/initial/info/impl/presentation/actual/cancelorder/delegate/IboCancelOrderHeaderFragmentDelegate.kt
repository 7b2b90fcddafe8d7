package inv.feature.dcm.initial.info.impl.presentation.actual.cancelorder.delegate

import android.view.View
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.google.android.material.appbar.AppBarLayout
import inv.coreui.fragment.FragmentDelegate
import inv.design.components.appbar.DesignProductCollapsingAppBarLayout
import inv.feature.dcm.initial.info.impl.presentation.actual.cancelorder.fragments.IboCancelOrderFragment
import inv.feature.dcm.initial.info.impl.presentation.actual.cancelorder.viewmodels.IboCancelOrderViewModel
import ui.ViewModelScopes
import unnamed.CommonUtils2

/**
 * Fills the collapsing app bar from the view model's content and sets the status bar icons to
 * suit its background; onStop puts the window back.
 */
internal class IboCancelOrderHeaderFragmentDelegate(
    fragment: IboCancelOrderFragment,
) : FragmentDelegate<IboCancelOrderFragment>(fragment) {

    private val viewModel by viewModel<IboCancelOrderViewModel>()

    /** Status bar look before this screen set its own; null until the first content. */
    private var lightStatusBar: Boolean? = null

    override fun onViewCreated(view: View) {
        viewModel.content.observe(fragment.viewLifecycleOwner) { state ->
            with(fragment.binding.appBar) {
                visibility = View.VISIBLE
                setNavigationClickListener { CommonUtils2.goBack(CommonUtils2.findConveyRouter(this)) }
                setToolbarTitleText(state.title)
                setToolbarSubtitleText(state.subtitle)
                setCollapsingBadgeText(state.statusText)
                setCollapsingTitleText(state.investmentValue)
                setCollapsingTopSubtitleText(state.issuerShortName)
                setCollapsingBottomSubtitleText(state.bottomSubtitle)
                setLoading(state.shimmerVisible)

                val isNightMode = ViewModelScopes.isDarkTheme(context)
                val windowController = windowController()
                lightStatusBar = lightStatusBar ?: windowController.isAppearanceLightStatusBars
                windowController.setAppearanceLightStatusBars(shouldUseDarkIcons(state.backgroundStyle, isNightMode, true))
                WindowCompat.setDecorFitsSystemWindows(fragment.requireActivity().window, false)

                // The icons follow the bar each time it turns collapsed or expanded.
                var lastCollapsed = false
                addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, _ ->
                    val collapsed = isCollapsed()
                    if (collapsed != lastCollapsed) {
                        windowController().setAppearanceLightStatusBars(
                            shouldUseDarkIcons(state.backgroundStyle, isNightMode, !collapsed)
                        )
                        lastCollapsed = collapsed
                    }
                })
                setLogo(state.logoUrl, state.issuerShortName)
                setLogoBadge(state.badgeType)
                setBadgeStyle(state.badgeStyle, true)
                setBackgroundStyle(state.backgroundStyle, true)
            }
        }
    }

    override fun onStop() {
        // Only a screen being left puts the window back. One stopped in the background keeps it,
        // as no content comes again on its return.
        if (!fragment.isRemoving) return
        WindowCompat.setDecorFitsSystemWindows(fragment.requireActivity().window, true)
        lightStatusBar?.let { windowController().setAppearanceLightStatusBars(it) }
    }

    private fun windowController(): WindowInsetsControllerCompat {
        val window = fragment.requireActivity().window
        return WindowInsetsControllerCompat(window, window.decorView)
    }

    /** Backgrounds 0..6 take dark icons only expanded in day mode, 7..9 in day mode always. */
    private fun shouldUseDarkIcons(
        style: DesignProductCollapsingAppBarLayout.BackgroundStyle,
        isNightMode: Boolean,
        isCollapsed: Boolean,
    ): Boolean = when (style.ordinal) {
        in 0..6 -> !(isCollapsed || isNightMode)
        else -> !isNightMode
    }
}
