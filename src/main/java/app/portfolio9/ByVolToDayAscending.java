/*
 * Orders holders by the value's volToDay figure, ascending. compareValues puts a null figure
 * first.
 */
package app.portfolio9;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import app.instrument5.InstrumentHolder;

public final class ByVolToDayAscending<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return ComparisonsKt.compareValues(((InstrumentHolder) t).getInstrumentInfo().getValue().getVolToDay(), ((InstrumentHolder) t2).getInstrumentInfo().getValue().getVolToDay());
    }
}
