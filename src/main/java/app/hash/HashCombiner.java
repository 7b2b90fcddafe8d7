package app.hash;

/**
 * Starts the string builders that the toString and wording code appends to.
 */
public final class HashCombiner {

    private HashCombiner() {
    }

    /**
     * A builder holding first then second, for example ("двадцать", " ") then append("пять").
     */
    public static StringBuilder concatBuilder(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    /**
     * A builder holding first, second and third in that order.
     */
    public static StringBuilder concatToBuilder(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    /** A builder holding text then separator, ready for the next part. */
    public static StringBuilder appendSeparator(String text, String separator) {
        return new StringBuilder(text).append(separator);
    }

    /** Appends the dp value's text and then the separator, as in "16.0.dp, top=". */
    public static StringBuilder append(float dpValue, StringBuilder builder, String separator) {
        return builder.append(unit.Dp.toDpString(dpValue)).append(separator);
    }
}
