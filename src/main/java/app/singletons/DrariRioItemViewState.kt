/*
 * Immutable display data for one bond offer item, typed as BondInfo so it fits where that base
 * type is used.
 */
package app.singletons

import app.style.BondInfo
import inv.design.components.icons.BadgeType

data class DrariRioItemViewState(
    val id: String,
    val bondTitle: String,
    val bondSubtitle: String,
    val offerEndingDescription: String,
    val couponRateRange: String,
    val offerPrice: String,
    val issuerIconUrl: String,
    val badgeType: BadgeType
) : BondInfo()
