package apollo.json.helper;

import inv.feature.infoservice.sollevel.api.domain.model.IndicatorExtendedType;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class IndicatorTypes {
    /**
     * Finds the indicator type whose name matches the given value, or UNKNOWN if none does.
     */
    public static final IndicatorExtendedType findIndicatorType(String value) {
        // Constants are scanned in declaration order, so if two match the same value the earlier
        // one wins. UNKNOWN is returned only when none match.
        for (IndicatorExtendedType type : IndicatorExtendedType.values()) {
            if (Intrinsics.areEqual(type.name(), value)) {
                return type;
            }
        }
        return IndicatorExtendedType.UNKNOWN;
    }
}
