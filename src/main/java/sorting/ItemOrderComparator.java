/*
 * Compares two SolleVelCarouselItemViewState values by getDisplayPriority through Kotlin's
 * compareValues, so equal priorities give 0; arguments of any other type throw ClassCastException.
 */
package sorting;

import java.util.Comparator;

import app.sollevel.SolleVelCarouselItemViewState;
import kotlin.comparisons.ComparisonsKt;

public final class ItemOrderComparator<T> implements Comparator
{
    /**
     * Same ordering as ItemComparator: ascending by display priority.
     */
    @Override
    public final int compare(Object a, Object b)
    {
        return ComparisonsKt.compareValues(((SolleVelCarouselItemViewState) a).getDisplayPriority(), ((SolleVelCarouselItemViewState) b).getDisplayPriority());
    }
}
