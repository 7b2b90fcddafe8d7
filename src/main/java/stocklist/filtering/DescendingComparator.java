/*
 * Orders instrument view states by relative percent, largest first, by swapping the arguments, so
 * null percents sort last.
 */
package stocklist.filtering;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import instrument.view.InstrumentViewState;

public final class DescendingComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return ComparisonsKt.compareValues(((InstrumentViewState)b).getRelativePercent(), ((InstrumentViewState)a).getRelativePercent());
    }
}
