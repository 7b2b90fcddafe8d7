package subscription.model

import inv.feature.subscription.api.domain.model.SubscriptionCodeModel

internal data class SubscriptionsModel(
    val props: List<SubscriptionPropsModel>,
    val code: SubscriptionCodeModel,
)
