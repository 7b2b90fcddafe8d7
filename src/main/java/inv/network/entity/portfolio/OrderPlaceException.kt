/*
 * Exception whose only state is a TradeErrorType.
 */
package inv.network.entity.portfolio

data class OrderPlaceException(val errorType: TradeErrorType) : Exception()
