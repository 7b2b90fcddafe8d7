/*
 * Orders BigDecimal values by one currency, either ascending or descending. keyExtractor picks a
 * group's value in the key currency, and compare orders two such values, which may be null, using
 * shared comparators.
 */
package app.portfolio.sorting;

import inv.feature.portfolio.main.composite.impl.domain.sorting.CommonAssetsComparatorsKt;

import app.asset.AssetValue;
import java.math.BigDecimal;
import portfolio.assets2.AssetByIndustriesGroups;
import java.util.Comparator;

public final class DecimalOrderComparator implements Comparator {
    /**
     * Currency code that keyExtractor matches against each group value.
     */
    public final String key;
    public final boolean ascending;

    public DecimalOrderComparator(String key, boolean ascending) {
        this.key = key;
        this.ascending = ascending;
    }

    /**
     * Both arguments must be BigDecimal or null; anything else throws ClassCastException.
     */
    @Override
    public int compare(Object a, Object b) {
        BigDecimal valueA = (BigDecimal) a;
        BigDecimal valueB = (BigDecimal) b;
        // For descending order, the arguments are swapped to reverse the nulls-first comparator. A
        // null that it ranks before 5 then sorts after 5, so a null ends up last in both
        // directions.
        return this.ascending
                ? CommonAssetsComparatorsKt.absDecimalComparatorNullsLast.compare(valueA, valueB)
                : CommonAssetsComparatorsKt.absDecimalComparatorNullsFirst.compare(valueB, valueA);
    }

    /**
     * The group's value in the key currency, or null when it has none.
     */
    public BigDecimal keyExtractor(AssetByIndustriesGroups group) {
        // The first value whose currency code equals key wins; later matches are ignored.
        for (AssetValue value : group.getValues().getGroupValue()) {
            if (value.getCurrencyCode().equals(key)) {
                return value.getCurrencyValue();
            }
        }
        // A group with no value in the key currency yields null, which compare then has to place.
        return null;
    }
}
