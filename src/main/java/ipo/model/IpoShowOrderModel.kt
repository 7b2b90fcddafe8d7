/*
 * Immutable data class for one IPO order as shown to the user. Its dates come as plain strings,
 * and nothing here parses or checks them.
 */
package ipo.model

import inv.util.format.Money
import java.math.BigDecimal

/**
 * minPrice is nullable while maxPrice is required, so a reader of the price range must handle a
 * missing lower bound.
 */
data class IpoShowOrderModel(
    val type: String,
    val name: String,
    val ticker: String,
    val uuid: String,
    val amount: Money,
    val fullEndRegistration: String,
    val creationDate: String,
    val doneDate: String,
    val cancelDate: String,
    val iconUrl: String?,
    val statusName: String,
    val commission: Money,
    val minPrice: BigDecimal?,
    val maxPrice: BigDecimal,
    val currency: String,
    val statusType: String,
    val cancelAvailable: Boolean,
    val account: String,
    val tradeSystemId: String,
    val classCode: String,
    val direction: String,
    val orderType: String
)
