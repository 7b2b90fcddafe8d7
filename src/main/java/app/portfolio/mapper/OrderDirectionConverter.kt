/*
 * Maps a transaction-type string to an OrderDirection. It accepts either the TransactionType
 * constant's name or its value, for BUY and for SELL. Any other text, and null, gives BUY. Input
 * that is not a string fails the cast.
 */
package app.portfolio.mapper

import app.converter.Converter
import inv.feature.tradeoperations.api.domain.model.OrderDirection
import inv.network.entity.enums.TransactionType

class OrderDirectionConverter : Converter<Any?, Any>() {
    override fun convert(value: Any?): Any = (value as String?).parseDirection()

    private fun String?.parseDirection(): OrderDirection {
        return when {
            this == TransactionType.BUY.name || this == TransactionType.BUY.value -> OrderDirection.BUY
            this == TransactionType.SELL.name || this == TransactionType.SELL.value -> OrderDirection.SELL
            else -> OrderDirection.BUY
        }
    }
}
