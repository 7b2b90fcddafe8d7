/*
 * Supplies the sort order the details mapper applies before grouping operations by day.
 */
package fensavio;

import app.velnotro.status.OperationEntity;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

// Orders operations by creation date, newest first.
public final class OperationDateComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        // Swapping the arguments reverses compareValues, so operations without a creation date
        // sort last.
        return ComparisonsKt.compareValues(((OperationEntity) second).createDate, ((OperationEntity) first).createDate);
    }
}
