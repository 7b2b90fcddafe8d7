package subscription.model

import inv.feature.subscription.api.domain.model.SubscriptionCodeModel

data class SubscriptionsModel(
    val props: List<SubscriptionPropsModel>,
    val code: SubscriptionCodeModel,
)
