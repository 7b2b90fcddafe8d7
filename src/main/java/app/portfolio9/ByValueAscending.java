/*
 * Orders holders by total value, smallest first. A null total sorts before any number under
 * compareValues.
 */
package app.portfolio9;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import app.instrument5.InstrumentHolder;

public final class ByValueAscending<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return ComparisonsKt.compareValues(((InstrumentHolder) t).getInstrumentInfo().getTotalValue(), ((InstrumentHolder) t2).getInstrumentInfo().getTotalValue());
    }
}
