/*
 * Describes one promotion with its gift instruments, viewed flag, button action, banner, icon, end
 * date and warning text; only the id, name and viewed flag are non-null.
 */
package app.promotions.model

import inv.feature.promotions.api.domain.model.ButtonAction
import inv.feature.promotions.api.domain.model.GiftInstrument
import java.time.ZonedDateTime

data class PromotionWithGift(
    val promotionId: String,
    val name: String,
    val giftInstrument: List<GiftInstrument>?,
    val viewed: Boolean,
    val action: ButtonAction?,
    val banner: PromotionBannerModel?,
    val iconUrl: String?,
    val endDate: ZonedDateTime?,
    val warningText: String?
)
