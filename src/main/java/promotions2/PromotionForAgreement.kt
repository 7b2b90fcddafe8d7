/*
 * Bundles promotion data for a set of agreement numbers: gift instruments, an open-account display
 * flag and string-keyed banners.
 */
package promotions2

import app.promotions.model.PromotionBannerModel
import inv.feature.promotions.api.domain.model.GiftInstrument

data class PromotionForAgreement(
    val agreementNumberList: List<String>,
    val gifts: List<GiftInstrument>,
    val showOnOpenAccount: Boolean,
    val banners: List<Pair<String, PromotionBannerModel>>
)
