/*
 * Sorts subscription models by change type first and then by price, and exposes a fixed list of
 * change types in the order equal, decrease, increase.
 */
package inv.feature.subscription.api.domain;

import inv.feature.subscription.api.domain.model.ChangeTypeModel;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;

import subscription.model.SubscriptionPropsModel;

public final class SubscriptionRepositoryKt {

    /**
     * Fixed three-element list in this order.
     */
    public static final List<ChangeTypeModel> changeTypes =
            CollectionsKt.listOf(ChangeTypeModel.EQUAL, ChangeTypeModel.DECREASE, ChangeTypeModel.INCREASE);

    public static final List<SubscriptionPropsModel> sortSubscriptions(Collection<SubscriptionPropsModel> sub) {
        // sortedWith returns a new list and keeps equal elements in their input order, so an empty
        // collection gives an empty list.
        return CollectionsKt.sortedWith(
                sub,
                ComparisonsKt.<SubscriptionPropsModel>compareBy(
                        ChangeTypeOrder.INSTANCE,
                        PriceSelector.INSTANCE));
    }

}
