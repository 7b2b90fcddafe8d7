/*
 * Immutable value holding instrument, BigDecimal total and commission, agreement and account ids,
 * plus trade-system, direction, order-type, ticker and class-code strings.
 */
package app.ipo.model

import java.math.BigDecimal

data class IpoTradeIpoCreateOrder(
    val instrumentId: String,
    val total: BigDecimal,
    val commission: BigDecimal,
    val agreementNumber: String,
    val accountId: String,
    val tradeSystemId: String,
    val direction: String,
    val orderType: String,
    val ticker: String,
    val classCode: String
    )
