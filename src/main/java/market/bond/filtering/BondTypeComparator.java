/*
 * Orders BondType values by their enum declaration order by comparing ordinals, so reordering the
 * enum constants changes the sort order.
 */
package market.bond.filtering;

import inv.network.entity.enums.BondType;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class BondTypeComparator<T> implements Comparator<BondType> {

    public BondTypeComparator() {
        super();
    }

    @Override
    public int compare(BondType object1, BondType object2) {
        BondType first = (BondType) object1;
        BondType second = (BondType) object2;
        return ComparisonsKt.compareValues(first.ordinal(), second.ordinal());
    }
}
