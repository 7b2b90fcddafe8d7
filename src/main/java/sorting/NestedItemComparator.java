package sorting;

import java.util.Comparator;

import app.sollevel.SelectionGroup;
import kotlin.comparisons.ComparisonsKt;

public final class NestedItemComparator<T> implements Comparator
{
    /**
     * Sorts InstrumentGroup entries by priority ascending; any other argument type throws
     * ClassCastException.
     */
    @Override
    public final int compare(Object a, Object b)
    {
        return ComparisonsKt.compareValues(((SelectionGroup.InstrumentGroup) a).getPriority(), ((SelectionGroup.InstrumentGroup) b).getPriority());
    }
}
