/*
 * Holds gift instruments, a comparison period and string-keyed promotion banners for a portfolio
 * promotion block.
 */
package portfolio.promotion

import app.promotions.model.PromotionBannerModel
import inv.feature.portfolio.pref.api.domain.model.DiffPeriod
import inv.feature.promotions.api.domain.model.GiftInstrument

data class PortfolioPromotionVO(
    val gifts: List<GiftInstrument>,
val period: DiffPeriod,
val banners: List<Pair<String, PromotionBannerModel>>,

)
