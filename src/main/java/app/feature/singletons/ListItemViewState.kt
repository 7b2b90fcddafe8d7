/*
 * Immutable list item that fills BondInfo's overridden properties with id, titles, offer ending
 * text, coupon rate range, offer price, issuer icon URL and badge type.
 */
package app.feature.singletons

import app.style.BondInfo
import inv.design.components.icons.BadgeType

data class DrariRioItemViewState(
    override val id: String,
    override val bondTitle: String,
    override val bondSubtitle: String,
    override val offerEndingDescription: String,
    override val couponRateRange: String,
    override val offerPrice: String,
    override val issuerIconUrl: String,
    override val badgeType: BadgeType,
): BondInfo()
