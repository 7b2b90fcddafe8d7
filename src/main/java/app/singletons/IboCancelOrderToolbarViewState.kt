/*
 * Display data for the cancel-order collapsing app bar: texts, an optional logo URL, a badge type,
 * background and badge styles from the design component, and a flag for showing a shimmer
 * placeholder.
 */
package app.singletons

import inv.design.components.appbar.DesignProductCollapsingAppBarLayout
import inv.design.components.icons.BadgeType

data class IboCancelOrderToolbarViewState(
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
