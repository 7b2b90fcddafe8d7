/*
 * Content item for one stock entry, holding its identifiers, a dividend flag, group, value,
 * current and potential price texts, logo URL and badge.
 */
package app.selection.disclaimer

import inv.design.components.icons.BadgeType

data class RegularSelectionStockViewState(
    val isin: String,
    val ticker: String,
    val classCode: String,
    val isDividend: Boolean,
    val name: String,
    val group: String,
    val value: String,
    val currentPrice: String,
    val potentialPrice: String,
    val logoUrl: String,
    val badgeType: BadgeType
) : ContentItem
