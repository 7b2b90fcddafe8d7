package sorting;

import java.util.Comparator;

import app.sollevel.CarouselItemViewState;
import kotlin.comparisons.ComparisonsKt;

public final class ItemComparator<T> implements Comparator
{
    /**
     * Sorts CarouselItemViewState by order ascending; compareValues puts a null order first.
     */
    @Override
    public final int compare(Object a, Object b)
    {
        return ComparisonsKt.compareValues(((CarouselItemViewState) a).order, ((CarouselItemViewState) b).order);
    }
}
