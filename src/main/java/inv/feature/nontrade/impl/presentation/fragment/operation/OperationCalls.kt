package inv.feature.nontrade.impl.presentation.fragment.operation

import briritia.BririTiaAccount
import feature.agreements.domain.AgreementsInteractor
import java.math.BigDecimal

/**
 * The transfer between two accounts, by the names the operation view models pass: the signed jwt
 * and the time it was made go with the request. Returns the order id.
 */
internal suspend fun AgreementsInteractor.transfer(
    sender: BririTiaAccount,
    recipient: BririTiaAccount,
    amount: BigDecimal,
    all: Boolean,
    currency: String,
    jwt: String?,
    createdAt: String,
): String? = transferBetween(sender, recipient, amount, all, currency, jwt, createdAt)

/** The withdrawal from one account, by the names the withdraw view model passes. Returns the order id. */
internal suspend fun AgreementsInteractor.withdraw(
    market: BririTiaAccount,
    amount: BigDecimal,
    isAllAmount: Boolean,
    currencyName: String,
    jwt: String?,
    transferDate: String,
): String? = withdraw(market, amount, isAllAmount, currencyName, jwt, transferDate)
