package app.portfolio.converter;

import instrument.InstrumentId;

import app.display.DesignInstrumentId;

import conversion.BaseConverter;

public final class ContractConverter extends BaseConverter<InstrumentId, DesignInstrumentId> {

    @Override
    public DesignInstrumentId convert(InstrumentId from) {
        // Copies only the ticker and class code; no other InstrumentId data is carried over.
        return new DesignInstrumentId(from.getTicker(), from.getClassCode());
    }
}
