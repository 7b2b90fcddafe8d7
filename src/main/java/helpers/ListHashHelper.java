package helpers;

import unit.LongEquality;

/**
 * Steps of a generated hashCode and toString over text sizes held as packed longs.
 */
public final class ListHashHelper {

    private ListHashHelper() {
    }

    /** Adds the value's hash to the running result, then multiplies by the factor. */
    public static int combineHash(long value, int result, int factor) {
        return (result + Long.hashCode(value)) * factor;
    }

    /** Appends the text size, then the label of the next field. */
    public static void appendTextUnit(long value, StringBuilder builder, String nextLabel) {
        builder.append(LongEquality.toText(value));
        builder.append(nextLabel);
    }
}
