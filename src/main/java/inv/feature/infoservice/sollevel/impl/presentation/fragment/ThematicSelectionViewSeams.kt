/*
 * Each function here forwards one value unchanged to a single setter or property of the header or
 * error view, with no checks or conversion, so the calls can be made in any order.
 */
package inv.feature.infoservice.sollevel.impl.presentation.fragment

import inv.design.components.appbar.DesignPromoCollapsingAppBarLayout
import inv.design.view.errors.DesignErrorWithButtonView

// The thematic selection screen sets its header and error panel through setters; these forward
// them to the views' properties.

internal fun DesignPromoCollapsingAppBarLayout.setLoading(isLoading: Boolean) = setExpandableVisible(isLoading)

/**
 * The navigation listener is handed over as the same function object.
 */
internal fun DesignPromoCollapsingAppBarLayout.setOnNavigationClickListener(listener: () -> Unit) =
    setNavigationClickListener(listener)

internal fun DesignPromoCollapsingAppBarLayout.setCollapsingTitleText(text: String) {
    collapsingTitleText = text
}

internal fun DesignPromoCollapsingAppBarLayout.setToolbarTitleText(text: String) {
    toolbarTitleText = text
}

internal fun DesignPromoCollapsingAppBarLayout.setCollapsingSubtitleText(text: String) {
    collapsingSubtitleText = text
}

/**
 * A null text is passed through as is.
 */
internal fun DesignErrorWithButtonView.setTitle(text: CharSequence?) {
    title = text
}

internal fun DesignErrorWithButtonView.setSubTitle(text: CharSequence?) {
    subTitle = text
}

internal fun DesignErrorWithButtonView.setButtonText(text: CharSequence?) {
    buttonText = text
}
