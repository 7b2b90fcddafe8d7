/*
 * Converter that flattens a QualeNoInstrument wrapper into QualeNoInstrumentInfo, taking
 * classcode, isin and ticker from its nested network Instrument and order, type and percent change
 * from the wrapper.
 */
package data.qualeno.mapping;

import converter.Converter;
import inv.network.entity.instrument.Instrument;
import app.qualeno.model.QualeNoInstrument;
import tech.ixvano.QualeNoInstrumentInfo;

public final class NetworkInstrumentMapper extends Converter {

    @Override
    public final Object convert(Object tdata) {
        QualeNoInstrument tcInstrument  = (QualeNoInstrument) tdata;
        Instrument instrument;

        // The nested instrument is stored in a local mid-argument so ticker reads from the same
        // object; a null nested instrument throws at the first getter.
        return new QualeNoInstrumentInfo(
                tcInstrument.instrument.getClasscode(),
                tcInstrument.instrOrder,
                tcInstrument.instrType,
                (instrument = tcInstrument.instrument).getIsin(),
                instrument.getTicker(),
                tcInstrument.percentChange
        );
    }
}
