/*
 * Base comparator for BigDecimal values: variant 0 selects the absolute-value comparators from
 * CommonAssetsComparatorsKt, any other variant selects the plain ones, and the ascending flag
 * picks the argument order.
 */
package app.order.sort;

import inv.feature.portfolio.main.composite.impl.domain.sorting.CommonAssetsComparatorsKt;

import java.math.BigDecimal;
import java.util.Comparator;

public abstract class DecimalComparator implements Comparator {
    public final int variant;
    public final boolean ascending;

    public DecimalComparator(boolean ascending, int i) {
        this.variant = i;
        this.ascending = ascending;
    }

    public final int compareDecimals(BigDecimal bigDecimal, BigDecimal bigDecimal2) {
        boolean z = this.ascending;
        switch (this.variant) {
            case 0:
                if (z) {
                    return CommonAssetsComparatorsKt.absDecimalComparatorNullsLast.compare(bigDecimal, bigDecimal2);
                }
                // Descending passes the arguments swapped to the nulls-first comparator. For a =
                // null and b = 5 it compares (5, null), which is positive if nulls rank first, so
                // the null still sorts after 5.
                return CommonAssetsComparatorsKt.absDecimalComparatorNullsFirst.compare(bigDecimal2, bigDecimal);
            default:
                if (z) {
                    return CommonAssetsComparatorsKt.decimalComparatorNullsLast.compare(bigDecimal, bigDecimal2);
                }
                return CommonAssetsComparatorsKt.decimalComparatorNullsFirst.compare(bigDecimal2, bigDecimal);
        }
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        // The variant is resolved inside compareDecimals, and arguments that are not BigDecimal
        // fail the cast with ClassCastException.
        switch (this.variant) {
            case 0:
                return compareDecimals((BigDecimal) obj, (BigDecimal) obj2);
            default:
                return compareDecimals((BigDecimal) obj, (BigDecimal) obj2);
        }
    }
}
