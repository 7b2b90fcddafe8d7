/*
 * Sorts holders by valid name, descending. It swaps the arguments passed to ViewFinder's shared
 * name comparator.
 */
package app.portfolio9;

import inv.network.entity.instrument.InstrumentKt;

import java.util.Comparator;

import app.instrument5.InstrumentHolder;
import app.callback2.ViewFinder;

public final class ByValidNameDescending<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return ViewFinder.nameComparator.compare(InstrumentKt.getValidName(((InstrumentHolder) t2).getInstrumentInfo().getInstrument()), InstrumentKt.getValidName(((InstrumentHolder) t).getInstrumentInfo().getInstrument()));
    }
}
