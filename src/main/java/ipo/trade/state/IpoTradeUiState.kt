package ipo.trade.state

/**
 * What the IPO order form's trade section shows. Balance and currency are preformatted text;
 * bannerTitle null means the default banner text. Flags not given are off; the calculation is
 * Idle.
 */
data class IpoTradeUiState(
    val tradeCardTitle: String,
    val balance: String,
    val minAmountState: MinAmountState,
    val currency: String,
    val insufficientBalance: Boolean = false,
    val showWarning: Boolean = false,
    val showBanner: Boolean = false,
    val showError: Boolean = false,
    val tradeState: IpoTradeState = IpoTradeState.Idle,
    val isActive: Boolean = false,
    val bannerTitle: String?,
)
