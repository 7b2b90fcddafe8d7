/*
 * Sorts Attempt objects by date in descending order, by comparing the second argument's date with
 * the first's.
 */
package app.welsaria.ui;

import inv.feature.unqualtesting.impl.entity.Attempt;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class AttemptComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((Attempt) obj2).date, ((Attempt) obj).date);
    }
}
