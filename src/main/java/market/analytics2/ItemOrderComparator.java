/*
 * Sorts carousel items by getDisplayPriority in ascending order, using Kotlin's compareValues,
 * which places null before any value. An argument that is not a SolleVelCarouselItemViewState
 * throws ClassCastException.
 */
package market.analytics2;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import app.sollevel.SolleVelCarouselItemViewState;

public final class ItemOrderComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object t, Object t2) {
        return ComparisonsKt.compareValues(((SolleVelCarouselItemViewState) t).getDisplayPriority(), ((SolleVelCarouselItemViewState) t2).getDisplayPriority());
    }
}
