/*
 * Summary of one agreement: its type, number, optional display name, balance, optional money
 * change, the period for that change, and its issues.
 */
package app.agreement.vo

import app.money2.Money2
import app.money2.MoneyDiff
import inv.network.entity.agreement.Agreement.AgreementType
import inv.feature.portfolio.pref.api.domain.model.DiffPeriod

data class AgreementInfoVO(
    val agreementType: AgreementType,
    val number: String,
    val displayName: String?,
    val balance: Money2,
    val diff: MoneyDiff?,
    val period: DiffPeriod,
    val issues: AgreementIssuesVO,
)
