package app.collection;

import inv.network.entity.instrument.InstrumentShort;
import qualeno.model.InstrumentInfoRequest;

public final class InstrumentShortMapper extends converter.Converter {
    @Override // converter.Converter
    public final Object convert(Object input) {
        InstrumentInfoRequest instrumentInfoRequest = (InstrumentInfoRequest) input;
        // Only class code and ticker are carried over. The other arguments are fixed at null and
        // 2.
        return new InstrumentShort(instrumentInfoRequest.classCode, null, instrumentInfoRequest.ticker, 2, null);
    }
}
