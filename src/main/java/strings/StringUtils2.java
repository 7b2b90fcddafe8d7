package strings;

/**
 * Null-safe checks on text.
 */
public final class StringUtils2 {

    private StringUtils2() {
    }

    /**
     * True when the text holds at least one character that is not whitespace.
     */
    public static boolean hasText(CharSequence text) {
        if (text == null) {
            return false;
        }
        for (int i = 0, length = text.length(); i < length; i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    public static boolean isNullOrEmpty(String text) {
        return isEmpty(text);
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        return isEmpty(text);
    }

    public static boolean isNotNullOrEmpty(String text) {
        return !isEmpty(text);
    }

    /**
     * True when the text is null, empty or whitespace only.
     */
    public static boolean isBlank(CharSequence text) {
        return !hasText(text);
    }

    public static boolean isNullOrBlank(String text) {
        return isBlank(text);
    }

    /**
     * True when the text has a character other than whitespace.
     */
    public static boolean isNotBlank(CharSequence text) {
        return !isBlank(text);
    }
}
