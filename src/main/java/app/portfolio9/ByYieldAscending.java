/*
 * Orders holders by the bond data's yield percentage, lowest first. A null yield sorts first under
 * compareValues.
 */
package app.portfolio9;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import app.instrument5.InstrumentHolder;

public final class ByYieldAscending<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return ComparisonsKt.compareValues(((InstrumentHolder) t).getInstrumentInfo().getValue().getBondData().getYieldPcnt(), ((InstrumentHolder) t2).getInstrumentInfo().getValue().getBondData().getYieldPcnt());
    }
}
