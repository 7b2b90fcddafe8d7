/*
 * Orders AccountPositions by a sort key that FragmentResults derives from each account's market
 * type.
 */
package app.util4;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import app.support.util.FragmentResults;
import share.app.entity.AccountPositions;

public final class MarketTypeComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        Comparable keyA = FragmentResults.marketTypeSortKey(((AccountPositions) a).account.getMarketType());
        Comparable keyB = FragmentResults.marketTypeSortKey(((AccountPositions) b).account.getMarketType());
        // Both arguments must be AccountPositions or the casts fail; Kotlin's compareValues places
        // a null key before any non-null key.
        return ComparisonsKt.compareValues(keyA, keyB);
    }
}
