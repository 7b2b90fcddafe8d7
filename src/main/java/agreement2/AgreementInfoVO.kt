/*
 * Holds one agreement's type, number, optional display name, balance, and share of the total
 * balance as an immutable value. It keeps the numeric share and its text form separately, and
 * equals compares both. Two instances with the same contents count as equal, for example inside
 * the agreement list of TotalAgreementInfoVO.
 */
package agreement2

import app.money2.Money2
import inv.network.entity.agreement.Agreement.AgreementType

internal class AgreementInfoVO(
        val agreementType: AgreementType,
        val number: String,
        val displayName: String?,
        val balance: Money2,
        val partOfTotalBalance: Int,
        val partOfTotalBalanceText: String)
{
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AgreementInfoVO) return false
        
        if (agreementType != other.agreementType) return false
        if (number != other.number) return false
        if (displayName != other.displayName) return false
        if (balance != other.balance) return false
        if (partOfTotalBalance != other.partOfTotalBalance) return false
        if (partOfTotalBalanceText != other.partOfTotalBalanceText) return false
        
        return true
    }
    
    /**
     * Combines the six field hashes in the same order that equals checks them, multiplying by 31
     * at each step. A null displayName adds 0, so equal objects always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = agreementType.hashCode()
        result = 31 * result + number.hashCode()
        result = 31 * result + (displayName?.hashCode() ?: 0)
        result = 31 * result + balance.hashCode()
        result = 31 * result + partOfTotalBalance.hashCode()
        result = 31 * result + partOfTotalBalanceText.hashCode()
        return result
    }
    
    override fun toString(): String {
        return "AgreementInfoVO(agreementType=$agreementType, number=$number, displayName=$displayName, balance=$balance, partOfTotalBalance=$partOfTotalBalance, partOfTotalBalanceText=$partOfTotalBalanceText)"
    }
}
