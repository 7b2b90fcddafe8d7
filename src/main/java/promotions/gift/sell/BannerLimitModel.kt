/*
 * Holds a banner's title and subtitle, plus a disclaimer that may be absent.
 */
package promotions.gift.sell

data class BannerLimitModel(
    val title: String,
    val subtitle: String,
    val disclaimerModel: DisclaimerModel?
)
