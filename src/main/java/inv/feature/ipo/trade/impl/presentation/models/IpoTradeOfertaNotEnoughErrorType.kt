package inv.feature.ipo.trade.impl.presentation.models

/**
 * How the account balance falls short of the oferta order.
 */
enum class IpoTradeOfertaNotEnoughErrorType {
    NO_ERROR,
    NOT_ENOUGH_MONEY,
    NOT_ENOUGH_MONEY_FOR_TOTAL,
    BALANCE_IS_NOT_ENOUGH,
}
