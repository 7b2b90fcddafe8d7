/*
 * Order header display data: a nullable logo URL, badge type, short name, title, two subtitles and
 * the collapsing app bar background style.
 */
package app.singletons

import inv.design.components.appbar.DesignProductCollapsingAppBarLayout
import inv.design.components.icons.BadgeType

data class IboOrderHeaderViewState(
    val logoUrl: String?,
    val badgeType: BadgeType,
    val shortName: String,
    val title: String,
    val topSubTitle: String,
    val bottomSubTitle: String,
    val backgroundStyle: DesignProductCollapsingAppBarLayout.BackgroundStyle,
)
