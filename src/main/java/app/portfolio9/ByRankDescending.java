package app.portfolio9;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import app.instrument5.InstrumentHolder;

/**
 * Highest rank first; compareValues sorts null ranks last here.
 */
public final class ByRankDescending<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return ComparisonsKt.compareValues(((InstrumentHolder) t2).getInstrumentInfo().getRank(), ((InstrumentHolder) t).getInstrumentInfo().getRank());
    }
}
