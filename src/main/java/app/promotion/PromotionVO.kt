package app.promotion

import app.display.DisplayText
import app.promotions.model.PromotionBannerModel

data class PromotionVO(
    val type: String,
    val title: String,
    val subtitle: String,
    val groupValue: String,
    val groupAdditionalInfo: DisplayText?,
    val isSubtitleWarning: Boolean,
    val gifts: List<GiftVO>?,
    val banner: PromotionBannerModel?,
    val warningText: String?
)
