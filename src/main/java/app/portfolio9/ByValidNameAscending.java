/*
 * Sorts holders by the instrument's valid name, ascending. It uses the shared name comparator from
 * ViewFinder rather than plain string order.
 */
package app.portfolio9;

import inv.network.entity.instrument.InstrumentKt;

import java.util.Comparator;

import app.instrument5.InstrumentHolder;
import app.callback2.ViewFinder;

public final class ByValidNameAscending<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return ViewFinder.nameComparator.compare(InstrumentKt.getValidName(((InstrumentHolder) t).getInstrumentInfo().getInstrument()), InstrumentKt.getValidName(((InstrumentHolder) t2).getInstrumentInfo().getInstrument()));
    }
}
