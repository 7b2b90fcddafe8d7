package sorting;

import java.util.Comparator;

import app.sollevel.SelectionGroup;
import kotlin.comparisons.ComparisonsKt;

public final class NestedItemOrderComparator<T> implements Comparator
{
    /**
     * Sorts PromoGroup entries by priority ascending; any other argument type throws
     * ClassCastException.
     */
    @Override
    public final int compare(Object a, Object b)
    {
        return ComparisonsKt.compareValues(((SelectionGroup.PromoGroup) a).getPriority(), ((SelectionGroup.PromoGroup) b).getPriority());
    }
}
