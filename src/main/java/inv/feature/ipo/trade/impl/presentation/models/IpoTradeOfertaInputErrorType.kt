package inv.feature.ipo.trade.impl.presentation.models

/**
 * What is wrong with the entered oferta sum itself.
 */
enum class IpoTradeOfertaInputErrorType {
    NO_ERROR,
    NO_SUM,
    TOO_SMALL_MONEY,
}
