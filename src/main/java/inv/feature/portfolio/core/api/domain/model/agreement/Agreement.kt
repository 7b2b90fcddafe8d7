/*
 * Holds one brokerage or IIS agreement of the portfolio with its accounts and availability flags.
 * Equality, hashing and copy come from the data class over the constructor fields only, so the
 * three read-only aliases in the body add nothing to them.
 */
package inv.feature.portfolio.core.api.domain.model.agreement

import account.Account
import inv.network.entity.agreement.Agreement.AgreementType

/**
 * A brokerage or IIS agreement of the portfolio with its accounts. number, name and type read
 * agreementNumber, displayName and agreementType.
 */
data class Agreement(
    val agreementBaseNumber: String?,
    val agreementNumber: String,
    val agreementSubType: AgreementSubType,
    val agreementType: AgreementType,
    val displayName: String,
    val id: String,
    val isQualified: Boolean,
    val isScp: Boolean,
    val scpDate: Long,
    val status: AgreementStatus,
    val tariffCode: String,
    val timeCreated: Long,
    val userId: String,
    val accounts: List<Account>,
    val isAvailable: Boolean,
    val marginTradingAvailable: Boolean,
) {
    val number: String
        get() = agreementNumber

    val name: String
        get() = displayName

    val type: AgreementType
        get() = agreementType

    enum class AgreementStatus {
        CLOSED,
        OPENED,
        UNKNOWN,
    }

    /**
     * UNKNOWN is its only value, so every Agreement carries the same sub type and code that
     * branches on it can take just one path.
     */
    enum class AgreementSubType {
        UNKNOWN,
    }
}
