/*
 * Returns the index of the model's change type in changeTypes, or -1 when it is absent.
 */
package inv.feature.subscription.api.domain

import subscription.model.SubscriptionPropsModel

internal object ChangeTypeOrder : Function1<SubscriptionPropsModel, Int> {
    override fun invoke(p: SubscriptionPropsModel): Int = SubscriptionRepositoryKt.changeTypes.indexOf(p.changeType)
}
