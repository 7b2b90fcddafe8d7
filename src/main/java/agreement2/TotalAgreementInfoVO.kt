/*
 * Bundles an agreements summary into one value compared by content: account count, total balance,
 * an optional balance change for a period, issues, and the per-agreement entries.
 */
package agreement2

import app.money2.Money2
import app.money2.MoneyDiff
import inv.feature.portfolio.pref.api.domain.model.DiffPeriod

internal class TotalAgreementInfoVO(val accountsCount: Int, val balance: Money2, val diff: MoneyDiff?, val period: DiffPeriod, val issues: AgreementIssuesVO, agreements: ArrayList<AgreementInfoVO>)
{
    /**
     * The constructor's ArrayList is exposed only as a read-only List. The same list object is
     * kept, not copied, so later changes the caller makes to it show through here and in equals
     * and hashCode.
     */
    val agreements: List<AgreementInfoVO> = agreements

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TotalAgreementInfoVO) return false
        
        if (accountsCount != other.accountsCount) return false
        if (balance != other.balance) return false
        if (diff != other.diff) return false
        if (period != other.period) return false
        if (issues != other.issues) return false
        // List equality compares the AgreementInfoVO entries in order, relying on their
        // field-by-field equals.
        if (agreements != other.agreements) return false
        
        return true
    }
    
    override fun hashCode(): Int {
        var result = accountsCount.hashCode()
        result = 31 * result + balance.hashCode()
        result = 31 * result + (diff?.hashCode() ?: 0)
        result = 31 * result + period.hashCode()
        result = 31 * result + issues.hashCode()
        result = 31 * result + agreements.hashCode()
        return result
    }
    
    override fun toString(): String {
        return "TotalAgreementInfoVO(accountsCount=$accountsCount, balance=$balance, diff=$diff, period=$period, issues=$issues, agreements=$agreements)"
    }
}
