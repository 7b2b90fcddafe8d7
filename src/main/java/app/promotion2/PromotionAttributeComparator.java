/*
 * Orders PromotionAttributeDto items ascending by their order value through Kotlin's
 * compareValues. Equal orders compare as 0, so a stable sort keeps their input order.
 */
package app.promotion2;

import inv.feature.promotions.impl.data.model.PromotionAttributeDto;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class PromotionAttributeComparator implements Comparator<PromotionAttributeDto> {

    @Override
    public final int compare(PromotionAttributeDto a, PromotionAttributeDto b) {
        return ComparisonsKt.compareValues(a.getOrder(), b.getOrder());
    }
}
