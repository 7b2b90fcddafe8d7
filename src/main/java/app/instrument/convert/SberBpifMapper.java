/*
 * Copies the class code, ticker and name from a SberBpifDto into a SberFund, with no defaults or
 * transformation.
 */
package app.instrument.convert;

import app.instrument4.SberFund;
import converter.Converter;
import inv.feature.instrument.data.impl.data.entity.SberBpifDto;

public final class SberBpifMapper extends Converter<SberBpifDto, SberFund> {
    @Override
    public final SberFund convert(SberBpifDto entity) {
        return new SberFund(entity.getClassCode(), entity.getTicker(), entity.getName());
    }
}
