package unit;

/**
 * The unit of a text size held as a packed long: the type sits in bits 32 to 39 (0 unspecified,
 * 1 sp, 2 em) and the float value in the low 32 bits.
 */
public enum UnitType {
    Unspecified,
    Sp,
    Em;

    /** The unit of a packed text size. */
    public static UnitType of(long packed) {
        return values()[(int) ((packed >>> 32) & 0xFF)];
    }
}
