/*
 * Immutable snapshot of one account: agreement type, number, optional display name, balance and
 * checked flag.
 */
package account.model

import app.money2.Money2
import inv.network.entity.agreement.Agreement.AgreementType

public data class AccountVO(
    public val agreementType: AgreementType,
    public val number: String,
    public val displayName: String?,
    public val balance: Money2,
    public val isChecked: Boolean,
)
