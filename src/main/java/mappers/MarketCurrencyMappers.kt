package mappers

import decimals.isNonZero
import decimals.isPositive
import inv.network.entity.currency.CurrencyType
import inv.util.format.Money
import market.currency.MarketCurrencyViewState
import share.app.entity.AccountPositions

/**
 * One currency row of a market in the market dialog: the account's available amount in that
 * currency and the blocked part (null when nothing is blocked). A sender's row can be picked only
 * with a positive amount; any other side's row always can.
 */
fun toMarketCurrencyViewState(
    currency: CurrencyType,
    accountPositions: AccountPositions,
    isSender: Boolean,
    hasBackground: Boolean,
    isCanSendingFunds: Boolean,
): MarketCurrencyViewState {
    val marketType = accountPositions.account.marketType
    val available = accountPositions.getAvailableBalance(currency, isCanSendingFunds)
    val blocked = accountPositions.positionData.getBlockedAmount(currency, marketType)
    return MarketCurrencyViewState(
        marketType = marketType,
        currencyType = currency,
        amount = Money(available, currency.name),
        blocked = if (blocked.isNonZero()) Money(blocked, currency.name) else null,
        isAvailable = !isSender || available.isPositive(),
        hasBackground = hasBackground,
    )
}
