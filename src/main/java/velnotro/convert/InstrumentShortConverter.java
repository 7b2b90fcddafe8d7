/*
 * Builds an InstrumentShort from a GiftInstrumentInfo's class code and ticker, leaving the
 * argument between them empty; other input types throw ClassCastException.
 */
package velnotro.convert;

import converter.Converter;

import inv.network.entity.instrument.InstrumentShort;

import promotions.gift.sell.GiftInstrumentInfo;

public final class InstrumentShortConverter extends Converter {
    @Override
    public final Object convert(Object obj) {
        GiftInstrumentInfo info = (GiftInstrumentInfo) obj;
        String ticker = info.getTicker();
        String classCode = info.getClassCode();
        return new InstrumentShort(classCode, "", ticker);
    }
}
