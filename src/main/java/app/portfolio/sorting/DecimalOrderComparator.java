package app.portfolio.sorting;

import inv.feature.portfolio.main.composite.impl.domain.sorting.CommonAssetsComparatorsKt;

import java.math.BigDecimal;
import java.util.Comparator;

public final class DecimalOrderComparator implements Comparator {
    public final String key;
    public final boolean ascending;

    public DecimalOrderComparator(String key, boolean ascending) {
        this.key = key;
        this.ascending = ascending;
    }

    @Override
    public int compare(Object a, Object b) {
        // Both arguments must be BigDecimal or null; any other type throws ClassCastException.
        BigDecimal valueA = (BigDecimal) a;
        BigDecimal valueB = (BigDecimal) b;
        // Descending order swaps the arguments, which reverses the second comparator's result.
        return this.ascending
                ? CommonAssetsComparatorsKt.absDecimalComparatorNullsLast.compare(valueA, valueB)
                : CommonAssetsComparatorsKt.absDecimalComparatorNullsFirst.compare(valueB, valueA);
    }
}
