/*
 * Lists the states a sell-gift view can be in: loading, idle, empty, hidden, content carrying a
 * PromotionInfoState, or an error holding its exception.
 */
package inv.feature.promotions.impl.presentation.viewmodel

import app.promotion.ui.PromotionInfoState

internal sealed class SellGiftViewState {
    object Loading : SellGiftViewState()

    object Idle : SellGiftViewState()

    object Empty : SellGiftViewState()

    data class ContentReady(val data: PromotionInfoState) : SellGiftViewState()

    data class Error(val exception: Throwable) : SellGiftViewState()

    object Hidden : SellGiftViewState()
}
