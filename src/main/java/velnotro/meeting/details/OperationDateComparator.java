/*
 * Sorts meeting orders by order date for the details mapper; an order without a date is placed
 * after all dated ones.
 */
package velnotro.meeting.details;

import java.util.Comparator;

import meltenor.meeting.model.MelteNorLanveZo;

import kotlin.comparisons.ComparisonsKt;

// Orders by order date, newest first.
public final class OperationDateComparator<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        return ComparisonsKt.compareValues(((MelteNorLanveZo) t2).getOrderDate(), ((MelteNorLanveZo) t).getOrderDate());
    }
}
