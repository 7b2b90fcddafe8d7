/*
 * Orders instrument view states by relative percent, smallest first; compareValues puts null
 * percents before any value.
 */
package stocklist.filtering;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import instrument.view.InstrumentViewState;

public final class AscendingComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return ComparisonsKt.compareValues(((InstrumentViewState)a).getRelativePercent(), ((InstrumentViewState)b).getRelativePercent());
    }
}
