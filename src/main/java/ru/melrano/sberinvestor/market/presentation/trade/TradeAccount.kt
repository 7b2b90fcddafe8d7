package ru.melrano.sberinvestor.market.presentation.trade

import account.Account
import app.portfolio.slices.AssetSlice
import inv.feature.portfolio.core.api.domain.model.agreement.Agreement
import inv.util.instruments.MarketType

/**
 * An agreement the buy form can place an order from, with its account on each market.
 */
class TradeAccount(
    val agreement: Agreement,
    val marketAccounts: Map<MarketType, TradeMarketAccount>,
) {
    val number: String
        get() = agreement.number

    val agreementNumber: String
        get() = agreement.agreementNumber

    fun accountFor(marketType: MarketType): TradeMarketAccount? = marketAccounts[marketType]

    fun forMarket(marketType: MarketType): TradeMarketAccount? = marketAccounts[marketType]
}

/**
 * One account of an agreement on one market, with the assets held on it.
 */
class TradeMarketAccount(
    val account: Account,
    val assets: AssetSlice?,
)
