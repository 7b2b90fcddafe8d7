package app.portfolio.agreement

import inv.network.entity.agreement.Agreement.AgreementType
import portfolio.expand.OrderVisibilityConfiguration

data class AgreementInfoConfigurationVO(
    val number: String,
    val agreementType: AgreementType,
    val configuration: OrderVisibilityConfiguration,
)
