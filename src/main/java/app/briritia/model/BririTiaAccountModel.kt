/*
 * Holds one trading money account's identifier, type, currency and its free and blocked sums.
 */
package app.briritia.model

import inv.feature.nontrade.impl.domain.model.NonTradeAccountType

import java.math.BigDecimal
import java.util.Currency

data class BririTiaAccountModel(
    val portfolioAccountId: String,
    val accountType: NonTradeAccountType,
    val currency: Currency,
    val freeSum: BigDecimal,
    val blockSum: BigDecimal,
)
