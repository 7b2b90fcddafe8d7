/*
 * Sorts instrument holders by days to redemption, most first. The arguments are swapped, so a null
 * count ends up last.
 */
package app.portfolio9;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import app.instrument5.InstrumentHolder;

public final class ByDaysToRedemptionDescending<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return ComparisonsKt.compareValues(((InstrumentHolder) t2).getInstrumentInfo().getInstrument().getDaysToRedemption(), ((InstrumentHolder) t).getInstrumentInfo().getInstrument().getDaysToRedemption());
    }
}
