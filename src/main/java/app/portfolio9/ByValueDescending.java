/*
 * Orders holders by total value, largest first, by swapping the arguments. A null total ends up
 * last.
 */
package app.portfolio9;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import app.instrument5.InstrumentHolder;

public final class ByValueDescending<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return ComparisonsKt.compareValues(((InstrumentHolder) t2).getInstrumentInfo().getTotalValue(), ((InstrumentHolder) t).getInstrumentInfo().getTotalValue());
    }
}
