/*
 * Converts an instrument id to its display form by copying the ticker and class code, in that
 * order.
 */
package app.portfolio.converter;

import instrument.InstrumentId;

import app.display.DesignInstrumentId;

import converter.Converter;

public final class ContractConverter extends Converter<InstrumentId, DesignInstrumentId> {

    @Override
    public DesignInstrumentId convert(InstrumentId from) {
        return new DesignInstrumentId(from.getTicker(), from.getClassCode());
    }
}
