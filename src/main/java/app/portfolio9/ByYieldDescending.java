/*
 * Orders holders by the bond data's yield percentage, highest first, by swapping the arguments. A
 * null yield sorts last.
 */
package app.portfolio9;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import app.instrument5.InstrumentHolder;

public final class ByYieldDescending<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return ComparisonsKt.compareValues(((InstrumentHolder) t2).getInstrumentInfo().getValue().getBondData().getYieldPcnt(), ((InstrumentHolder) t).getInstrumentInfo().getValue().getBondData().getYieldPcnt());
    }
}
