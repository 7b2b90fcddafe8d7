/*
 * A promotion with a type, name and viewed flag, plus an optional gift list, action, banner, icon,
 * warning text, end date and accept date.
 */
package promotions.gift.sell

import app.promotions.model.PromotionBannerModel
import inv.feature.promotions.api.domain.model.ButtonAction
import java.time.ZonedDateTime

data class Promotion(
    val type: String,
    val name: String,
    val giftInfo: List<GiftInstrumentInfo>?,
    val viewed: Boolean,
    val action: ButtonAction?,
    val banner: PromotionBannerModel?,
    val iconUrl: String?,
    val endDate: ZonedDateTime?,
    val warningText: String?,
    @JvmField
    val acceptDate: ZonedDateTime?
)
