package app.collection;

import inv.network.entity.instrument.InstrumentShort;
import qualeno.model.InstrumentInfoRequest;

public final class InstrumentShortMapper extends converter.Converter {
    @Override // converter.Converter
    public final Object convert(Object input) {
        InstrumentInfoRequest instrumentInfoRequest = (InstrumentInfoRequest) input;
        // Only class code and ticker are carried over; the exchange is left empty.
        return new InstrumentShort(instrumentInfoRequest.classcode, "", instrumentInfoRequest.ticker);
    }
}
