package unit;

/**
 * Equality and text of text sizes held as packed longs (see UnitType).
 */
public final class LongEquality {
    public static final UnitType[] unitTypes = UnitType.values();

    private LongEquality() {
    }

    /** Two text sizes are equal when unit and value are. */
    public static boolean areEqual(long first, long second) {
        return first == second;
    }

    /** The unit bits of a packed text size (bits 32 to 39), e.g. 0x100000000 for sp. */
    public static long unitType(long packed) {
        return packed & 0xFF00000000L;
    }

    /** "Unspecified", or the value with its unit, as in "15.0.sp". */
    public static String toText(long packed) {
        UnitType type = UnitType.of(packed);
        if (type == UnitType.Unspecified) {
            return "Unspecified";
        }
        float value = Float.intBitsToFloat((int) packed);
        return value + (type == UnitType.Sp ? ".sp" : ".em");
    }
}
