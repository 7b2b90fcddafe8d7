/*
 * Models the three states of a gift-selling screen. Each state carries a title and a button, and
 * each subclass adds the data that state shows.
 */
package promotions.gift.sell

import inv.feature.promotions.api.domain.model.GiftForSellInfo

/**
 * Because the class is sealed, a when over SellState can cover all three subclasses without an
 * else branch.
 */
sealed class SellState {
    abstract val title: String
    abstract val button: ButtonInfo

    data class ReadyToSell(
        override val title: String,
        val description: String?,
        override val button: ButtonInfo,
        val instrumentInfo: GiftForSellInfo,
        val bannerLimit: BannerLimitModel?,
    ) : SellState()

    data class NotCompleted(
        override val title: String,
        override val button: ButtonInfo,
        val conditions: List<SaleConditionModel>,
    ) : SellState()

    data class InProgress(
        override val title: String,
        override val button: ButtonInfo,
        val subtitle: String?,
        val instrumentInfo: GiftForSellInfo,
        val agreement: String,
        val state: String,
    ) : SellState()
}
