/*
 * Orders GiftOrder items ascending by their order value through compareValues.
 * SaleConditionConverter uses it to sort a condition's gifts.
 */
package app.promotion2;

import inv.feature.promotions.impl.data.model.GiftOrder;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class GiftOrderComparator<T> implements Comparator<GiftOrder> {

    @Override
    public final int compare(GiftOrder a, GiftOrder b) {
        return ComparisonsKt.compareValues(a.getOrder(), b.getOrder());
    }
}
