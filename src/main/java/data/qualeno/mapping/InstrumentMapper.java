/*
 * Converter from the feature-level Instrument to QualeNoInstrumentInfo, copying classcode, order,
 * type, isin, ticker and percent change in that constructor order.
 */
package data.qualeno.mapping;

import converter.Converter;
import inv.feature.qualeno.impl.data.model.Instrument;
import tech.ixvano.QualeNoInstrumentInfo;

public final class InstrumentMapper extends Converter {
    @Override
    public final Object convert(Object tdata) {
        // A non-Instrument argument fails this cast with ClassCastException.
        Instrument instrument  = (Instrument) tdata;

        return new QualeNoInstrumentInfo(instrument.classcode, instrument.instrOrder, instrument.instrType, instrument.isin, instrument.ticker, instrument.percentChange);
    }
}
