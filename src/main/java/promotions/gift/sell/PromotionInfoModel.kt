/*
 * Promotion info content: an image URL, title, subtitle and button, with a short and a full
 * disclaimer that may be absent.
 */
package promotions.gift.sell

data class PromotionInfoModel(
    val type: String,
    val imgUrl: String,
    val title: String,
    val subtitle: String,
    val disclaimer: String?,
    val buttonInfo: ButtonInfo,
    val disclaimerFull: DisclaimerModel?
)
