/*
 * Compares only isActive, with the arguments swapped so that true sorts before false. Two holders
 * with the same flag compare as equal.
 */
package app.portfolio9;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import app.instrument5.InstrumentHolder;

/**
 * Instruments open for trading first.
 */
public final class ByRankDescending<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return ComparisonsKt.compareValues(((InstrumentHolder) t2).getInstrumentInfo().isActive(), ((InstrumentHolder) t).getInstrumentInfo().isActive());
    }
}
