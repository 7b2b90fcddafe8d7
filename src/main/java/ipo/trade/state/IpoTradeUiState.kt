package ipo.trade.state

/**
 * What the IPO order form's trade section shows. Balance and currency are preformatted text;
 * bannerTitle null means the default banner text.
 */
data class IpoTradeUiState(
    val tradeCardTitle: String,
    val balance: String,
    val minAmountState: MinAmountState,
    val currency: String,
    val insufficientBalance: Boolean,
    val showWarning: Boolean,
    val showBanner: Boolean,
    val showError: Boolean,
    val tradeState: IpoTradeState,
    val isActive: Boolean,
    val bannerTitle: String?,
)
