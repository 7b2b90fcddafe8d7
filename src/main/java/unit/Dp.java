package unit;

/**
 * Equality and text of dp values held as plain floats.
 */
public final class Dp {

    private Dp() {
    }

    /** Two dp values are equal when their floats are. */
    public static boolean a(float first, float second) {
        return Float.compare(first, second) == 0;
    }

    /** "Dp.Unspecified" for NaN, else the value with its unit, as in "16.0.dp". */
    public static String b(float value) {
        return Float.isNaN(value) ? "Dp.Unspecified" : value + ".dp";
    }

    /** Two dp values are equal when their floats are; the name PaddingValuesImpl calls. */
    public static boolean equalsDp(float first, float second) {
        return a(first, second);
    }

    /** The dp value's text, as in "16.0.dp"; the name PaddingValuesImpl calls. */
    public static String toDpString(float value) {
        return b(value);
    }
}
