package subscription.model

import inv.feature.subscription.api.domain.model.ChangeTypeModel
import java.math.BigDecimal

internal data class SubscriptionPropsModel(
    val price: BigDecimal,
    val instrumentId: String,
    val changeType: ChangeTypeModel
)
