/*
 * Orders SelectionAnalyst items by getPrimary, descending. Primary analysts come first, then
 * non-primary, then a null flag.
 */
package app.sollevel.collect;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import app.selection.SelectionAnalyst;

public final class ValueComparator<T> implements Comparator {
    public ValueComparator() {
    }

    @Override
    public final int compare(Object t, Object t2) {
        Object t3 = t2;
        Object t4 = t;
        Boolean value = ((SelectionAnalyst) t3).getPrimary();
        return ComparisonsKt.compareValues(value, ((SelectionAnalyst) t4).getPrimary());
    }
}
