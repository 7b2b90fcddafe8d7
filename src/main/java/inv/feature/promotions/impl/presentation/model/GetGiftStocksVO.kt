package inv.feature.promotions.impl.presentation.model

/**
 * A state of the get-gift-stocks screen, posted to PromotionStateViewModel.liveData; each one
 * makes the screen reset its content.
 */
class GetGiftStocksVO
