/*
 * Parses a settlement code into SettlementType, matching "t0", "t1" or "t2" in any letter case and
 * throwing IllegalStateException for any other value.
 */
package app.instrument.convert;

import converter.Converter;
import inv.feature.instrument.core.domain.model.SettlementType;
import java.util.Locale;

public final class SettlementTypeMapper extends Converter<String, SettlementType> {
    @Override
    public final SettlementType convert(String entity) {
        // Lower-casing with Locale.ROOT makes "T1" map to T1 on any device locale; a null input
        // throws before the switch.
        switch (entity.toLowerCase(Locale.ROOT)) {
            case "t0":
                return SettlementType.T0;
            case "t1":
                return SettlementType.T1;
            case "t2":
                return SettlementType.T2;
        }
        throw new IllegalStateException("Unknown SettlementType: " + entity);
    }
}
