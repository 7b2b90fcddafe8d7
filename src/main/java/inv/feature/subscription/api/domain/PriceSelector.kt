/*
 * Returns the model's price as a nullable Comparable, so it can serve as a sort selector.
 */
package inv.feature.subscription.api.domain

import subscription.model.SubscriptionPropsModel

internal object PriceSelector : Function1<SubscriptionPropsModel, Comparable<*>?> {
    override fun invoke(p: SubscriptionPropsModel): Comparable<*>? = p.price
}
