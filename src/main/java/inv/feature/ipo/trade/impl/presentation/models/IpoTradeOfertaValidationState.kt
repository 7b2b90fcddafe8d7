package inv.feature.ipo.trade.impl.presentation.models

/**
 * The oferta sum's own error and the balance's shortfall, checked together.
 */
data class IpoTradeOfertaValidationState(
    val inputError: IpoTradeOfertaInputErrorType,
    val notEnoughError: IpoTradeOfertaNotEnoughErrorType,
)
