/*
 * Header texts, optional logo URL, badge type and a separate flag for showing the badge.
 */
package app.singletons

import inv.design.components.icons.BadgeType

data class IboDetailsHeaderViewState(
    val title: String,
    val subtitle: String,
    val logoUrl: String?,
    val badgeType: BadgeType,
    val hasBadge: Boolean
)
