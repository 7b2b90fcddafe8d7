/*
 * Like the IPO order value but with currency and no accountId; equality and hashCode cover all ten
 * fields.
 */
package app.ipo.model

import java.math.BigDecimal

data class IpoTradeOfertaCreateOrder(
    val instrumentId: String,
    val total: BigDecimal,
    val commission: BigDecimal,
    val agreementNumber: String,
    val tradeSystemId: String,
    val direction: String,
    val orderType: String,
    val ticker: String,
    val classCode: String,
    val currency: String
)
