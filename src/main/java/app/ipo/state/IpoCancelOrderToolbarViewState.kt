/*
 * Holds the content and styles for a collapsing app bar on the cancel-order screen, including a
 * shimmerVisible flag. Each main text has a matching ContentDescription string, and only
 * logoUrlSmall may be null.
 */
package app.ipo.state

import inv.design.components.appbar.DesignProductCollapsingAppBarLayout
import inv.design.components.icons.BadgeType

data class IpoCancelOrderToolbarViewState(
    val logoUrlSmall: String?,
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
    val investmentValueContentDescription: String,
    val issuerShortNameContentDescription: String,
    val bottomSubtitleContentDescription: String,
)
