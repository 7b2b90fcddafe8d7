/*
 * Watches app bar scrolling and asks the fragment to recompute the status bar appearance only when
 * the header's scrim visibility changes. A light status bar is requested only while the scrim is
 * shown and isNightMode is false.
 */
package inv.feature.infoservice.analyticselection.impl.presentation.fragment

import com.google.android.material.appbar.AppBarLayout

import ui.ViewModelScopes.isDarkTheme as isNightMode

/**
 * Обновляет статус-бар, когда меняется видимость скрима аппбара.
 */
internal class AppBarOffsetListener(
    private val fragment: RegularSelectionCategoryFragment,
) : AppBarLayout.OnOffsetChangedListener {

    private var isScrimVisible = false

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        val scrimVisible = fragment.binding.header.isScrimVisible
        // The cached flag starts false, so the first callback with a visible scrim triggers an
        // update, and callbacks with unchanged visibility do nothing.
        if (scrimVisible != isScrimVisible) {
            val isLightStatusBar = if (scrimVisible) {
                fragment.themeSettings.getAppTheme()
                !isNightMode(fragment.requireContext())
            } else {
                false
            }
            fragment.updateStatusBarAppearance(isLightStatusBar)
            isScrimVisible = scrimVisible
        }
    }
}
