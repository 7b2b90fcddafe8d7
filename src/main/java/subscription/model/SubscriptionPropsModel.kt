package subscription.model

import inv.feature.subscription.api.domain.model.ChangeTypeModel
import java.math.BigDecimal

data class SubscriptionPropsModel(
    val changeType: ChangeTypeModel,
    val instrumentId: String,
    val price: BigDecimal
)
