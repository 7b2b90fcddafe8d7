package app.portfolio.agreement

import app.money2.Money2
import inv.network.entity.agreement.Agreement.AgreementType

data class AgreementInfoVO(
    val agreementType: AgreementType,
    val number: String,
    val displayName: String?,
    val balance: Money2,
)
