package promotions.gift.sell

import inv.feature.promotions.api.domain.model.GiftForSellInfo

/**
 * Same fields as SellState.InProgress, with the instrument named giftInstrument.
 */
data class WithdrawalModel(
    val title: String,
    val subtitle: String?,
    val giftInstrument: GiftForSellInfo,
    val button: ButtonInfo,
    val agreement: String,
    val state: String,
)
