/*
 * Raw Comparator that casts both arguments to SolleVelCarouselItemViewState, so other types throw
 * ClassCastException; Kotlin's compareValues puts a null display priority before any value.
 */
package sorting;

import java.util.Comparator;

import app.sollevel.SolleVelCarouselItemViewState;
import kotlin.comparisons.ComparisonsKt;

public final class ItemComparator<T> implements Comparator
{
    /**
     * Sorts SolleVelCarouselItemViewState by display priority ascending.
     */
    @Override
    public final int compare(Object a, Object b)
    {
        return ComparisonsKt.compareValues(((SolleVelCarouselItemViewState) a).getDisplayPriority(), ((SolleVelCarouselItemViewState) b).getDisplayPriority());
    }
}
