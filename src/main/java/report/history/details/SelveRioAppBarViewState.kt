/*
 * Holds the display values for a collapsing app bar: background and badge styles, icon resource
 * and colours, and status and title texts.
 */
package report.history.details

import app.clicks2.ResourceText
import inv.design.components.appbar.DesignProductCollapsingAppBarLayout
import inv.design.components.icons.BadgeType

data class SelveRioAppBarViewState(
    val bgStyle: DesignProductCollapsingAppBarLayout.BackgroundStyle,
    val logoBagde: BadgeType,
    val iconDrawableRes: Int,
    val iconTintColor: Int,
    val iconBgColor: Int,
    val status: ResourceText,
    val statusStyle: DesignProductCollapsingAppBarLayout.BadgeStyle,
    val title: ResourceText
)
