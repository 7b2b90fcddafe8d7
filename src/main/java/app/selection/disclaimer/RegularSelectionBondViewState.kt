/*
 * Content item for one bond entry, holding its identifiers, display name, date, value text, logo
 * URL and badge.
 */
package app.selection.disclaimer

import inv.design.components.icons.BadgeType

data class RegularSelectionBondViewState(
    val isin: String,
    val ticker: String,
    val classCode: String,
    val name: String,
    val bondDate: String,
    val value: String,
    val logoUrl: String,
    val badgeType: BadgeType
) : ContentItem
