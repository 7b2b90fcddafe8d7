/*
 * Read-only view of an instrument's quantity, currency, lot limits, step, prices and active state,
 * with roundAmount for amounts. CONSTANTS exposes one shared Constants object, and its
 * roundingMode is HALF_UP.
 */
package app.instrument5;

import inv.network.entity.instrument.Instrument;
import inv.network.entity.instrument.InstrumentValue;

import java.math.BigDecimal;
import java.math.RoundingMode;

public interface InstrumentInfo {
    Constants CONSTANTS = Constants.instance;
    BigDecimal  getQuantity();
    String      getCurrencyCode();
    InstrumentValue getValue();
    BigDecimal  roundAmount(BigDecimal value);
    BigDecimal  getMinLot();
    BigDecimal  getMaxLot();
    BigDecimal  getStep();
    BigDecimal  getPriceValue();
    BigDecimal  getTotalValue();
    BigDecimal  getNominalValue();
    Instrument  getInstrument();
    boolean     isActive();

    final class Constants {
        public static final Constants instance = new Constants();
        /**
         * HALF_UP rounds ties away from zero, so 2.345 at two places becomes 2.35.
         */
        public static final RoundingMode roundingMode = RoundingMode.HALF_UP;
    }
}
