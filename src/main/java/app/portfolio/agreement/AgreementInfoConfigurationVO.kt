package app.portfolio.agreement

import inv.feature.portfolio.core.api.domain.model.AgreementType
import portfolio.expand.OrderVisibilityConfiguration

data class AgreementInfoConfigurationVO(
    val number: String,
    val agreementType: AgreementType,
    val configuration: OrderVisibilityConfiguration,
)
