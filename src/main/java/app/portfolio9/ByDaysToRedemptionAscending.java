/*
 * Sorts instrument holders by days to redemption, fewest first, through compareValues. That call
 * places a null count before any number.
 */
package app.portfolio9;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import app.instrument5.InstrumentHolder;

public final class ByDaysToRedemptionAscending<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return ComparisonsKt.compareValues(((InstrumentHolder) t).getInstrumentInfo().getInstrument().getDaysToRedemption(), ((InstrumentHolder) t2).getInstrumentInfo().getInstrument().getDaysToRedemption());
    }
}
