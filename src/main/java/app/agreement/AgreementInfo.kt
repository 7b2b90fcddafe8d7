/*
 * Holds one agreement's summary for display: its type, number, optional name, balance with
 * optional today and total changes, its stocks, bonds, funds and currencies, upcoming payouts and
 * issues.
 */
package app.agreement

import app.money2.Money2
import app.money2.MoneyDiff

import inv.network.entity.agreement.Agreement.AgreementType

import portfolio.payout.UpcomingPayout

data class AgreementInfo(
    val agreementType: AgreementType,
    val number: String,
    val displayName: String?,
    val balance: Money2,
    val todayDiff: MoneyDiff?,
    val totalDiff: MoneyDiff?,
    val stocks: List<CommonAsset>,
    val bonds: List<CommonAsset>,
    val funds: List<CommonAsset>,
    val currencies: List<CurrencyAsset>,
    val payouts: List<UpcomingPayout>,
    val issues: AgreementIssues
)
