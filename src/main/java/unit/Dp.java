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
}
