/*
 * Orders SaleConditionModel objects by getOrder() through Kotlin's compareValues, which puts null
 * before any non-null value; any other type fails the cast.
 */
package app.details.items;

import promotions.gift.sell.SaleConditionModel;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class SaleConditionOrderComparator<T> implements Comparator {
    @Override
    public final int compare(Object left, Object right) {
        return ComparisonsKt.compareValues(((SaleConditionModel) left).getOrder(), ((SaleConditionModel) right).getOrder());
    }
}
