/*
 * Orders instrument entries by the valid name of each entry's instrument, delegating the string
 * comparison to the shared name comparator on ViewFinder.
 */
package app.instrument.sort;

import inv.network.entity.instrument.InstrumentKt;

import java.util.Comparator;

import app.callback2.ViewFinder;

import app.instrument5.InstrumentInfo2;

public final class InstrumentNameComparator<T> implements Comparator<InstrumentInfo2> {

	@Override
	public final int compare(InstrumentInfo2 a, InstrumentInfo2 b) {
		String validName = InstrumentKt.getValidName(a.getInstrument());
		String validName2 = InstrumentKt.getValidName(b.getInstrument());
		return ViewFinder.nameComparator.compare(validName, validName2);
	}

}
