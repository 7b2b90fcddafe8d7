/*
 * AgreementPositions groups the account positions that belong to one agreement number and sums
 * their total balances in a chosen currency. Each account's balance is taken from its own position
 * data, using that account's own exchange rates. The balances are summed as results and returned
 * as Money labelled with the currency's name.
 */
package share.app.entity

import app.portfolio.positions.PositionListWrapper
import inv.network.entity.currency.CurrencyType
import inv.network.entity.portfolio.asAlwaysSuccessful
import inv.network.extensions.plus
import inv.network.toExchangeRateGetterTransient
import inv.util.format.Money
import inv.util.result.InvestorResult
import java.math.BigDecimal

data class AgreementPositions(
    val agreementNumber: String,
    val accountPositions: List<AccountPositions>,
) : PositionListWrapper<AccountPositions>(accountPositions) {

    /** The accounts first, by the name that the positions' grouping passes them under. */
    constructor(accounts: List<AccountPositions>, agreementNumber: String) : this(agreementNumber, accounts)

    /**
     * Returns the same list the object was constructed with.
     */
    override fun getItems(): List<AccountPositions> = accountPositions

    fun getTotalBalance(currencyType: CurrencyType): Money {
        // Each account uses its own rate getter, converted to the transient form, and its total is
        // requested with the flag set to false.
        val balanceOf: (AccountPositions) -> BigDecimal = { accountPosition ->
            val exchangeRateGetter = accountPosition.exchangeRateGetter.toExchangeRateGetterTransient()
            val positionData = accountPosition.positionData

            val totalBalance = positionData.getTotalBalance(currencyType, exchangeRateGetter, false)
            totalBalance.asAlwaysSuccessful()
        }
        // Each account's balance is wrapped as a successful result and added to the running total
        var total: InvestorResult<BigDecimal> = InvestorResult.Success(BigDecimal.ZERO)
        for (accountPosition in accountPositions) {
            // Summation order follows the list order, with each new balance added to the running
            // total.
            total = InvestorResult.Success(balanceOf(accountPosition)).plus(total)
        }
        // An empty account list leaves the starting ZERO, so the result is a zero balance.
        val result = total.asAlwaysSuccessful()

        // The currency label is the enum constant's name, for example the name of whatever
        // CurrencyType was passed in.
        return Money(
            value = result,
            currency = currencyType.name
        )
    }
}
