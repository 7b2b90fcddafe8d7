package sorting;

import java.util.Comparator;

import app.sollevel.CarouselItemViewState;
import kotlin.comparisons.ComparisonsKt;

public final class ItemOrderComparator<T> implements Comparator
{
    /**
     * Same ordering as ItemComparator: ascending by order, with a null order first.
     */
    @Override
    public final int compare(Object a, Object b)
    {
        return ComparisonsKt.compareValues(((CarouselItemViewState) a).order, ((CarouselItemViewState) b).order);
    }
}
