/*
 * Orders SaleConditionModel values ascending by their order value, using Kotlin's compareValues,
 * which ranks null before any non-null value.
 */
package app.promotion2;

import promotions.gift.sell.SaleConditionModel;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ConditionOrderComparator implements Comparator<SaleConditionModel> {

    @Override
    public final int compare(SaleConditionModel a, SaleConditionModel b) {
        return ComparisonsKt.compareValues(a.getOrder(), b.getOrder());
    }
}
