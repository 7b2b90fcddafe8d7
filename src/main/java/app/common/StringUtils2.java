package app.common;

/**
 * The text checks that the money field's presenter calls, as strings.StringUtils2 has them.
 */
public final class StringUtils2 {

    private StringUtils2() {
    }

    /** True for null or empty text. */
    public static boolean isEmpty(CharSequence text) {
        return strings.StringUtils2.isEmpty(text);
    }
}
