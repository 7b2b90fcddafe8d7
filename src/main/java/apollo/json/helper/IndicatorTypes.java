package apollo.json.helper;

import inv.feature.infoservice.analyticselection.api.domain.model.IndicatorExtendedType;

import kotlin.text.StringsKt;

public final class IndicatorTypes {
    /**
     * Finds the indicator type whose name matches the given value, or UNKNOWN if none does.
     */
    public static final IndicatorExtendedType findIndicatorType(String value) {
        // Constants are scanned in declaration order, so if two match the same value the earlier
        // one wins. UNKNOWN is returned only when none match.
        for (IndicatorExtendedType type : IndicatorExtendedType.values()) {
            if (StringsKt.o(type.name(), value)) {
                return type;
            }
        }
        return IndicatorExtendedType.UNKNOWN;
    }
}
