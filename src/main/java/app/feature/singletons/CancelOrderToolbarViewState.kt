/*
 * Holds the values a cancel-order collapsing app bar is drawn from: logo, badge, status,
 * investment value, issuer name, title texts, styles and whether a shimmer placeholder shows.
 */
package app.feature.singletons

import inv.design.components.appbar.DesignProductCollapsingAppBarLayout
import inv.design.components.icons.BadgeType

data class CancelOrderToolbarViewState(
    val logoUrl: String?,
    val badgeType: BadgeType,
    val statusText: String,
    val investmentValue: String,
    val issuerShortName: String,
    val bottomSubtitle: String,
    val backgroundStyle: DesignProductCollapsingAppBarLayout.BackgroundStyle,
    val badgeStyle: DesignProductCollapsingAppBarLayout.BadgeStyle,
    val shimmerVisible: Boolean,
    val title: String,
    val subtitle: String,
)
