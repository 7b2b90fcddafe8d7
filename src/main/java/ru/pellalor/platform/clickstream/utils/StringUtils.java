/*
 * Null-tolerant emptiness and blankness tests for character sequences, plus removal of
 * non-printable characters.
 */
package ru.pellalor.platform.clickstream.utils;

import androidx.annotation.Nullable;

public final class StringUtils {

    public static final String EMPTY = "";

    private StringUtils() {
        throw new UnsupportedOperationException();
    }

    /**
     * Null, empty and all-whitespace input count as blank, using Character.isWhitespace for each
     * character.
     */
    public static boolean isBlank(final CharSequence cs) {
        if (isEmpty(cs)) {
            return true;
        } else {
            for (int i = 0, length = cs.length(); i < length; i++) {
                if (!Character.isWhitespace(cs.charAt(i))) {
                    return false;
                }
            }
            return true;
        }
    }

    public static boolean isEmpty(@Nullable final CharSequence cs) {
        return cs == null || cs.length() == 0;
    }

    public static boolean isNotBlank(final CharSequence cs) {
        return !isBlank(cs);
    }

    public static boolean isNotEmpty(@Nullable final CharSequence cs) {
        return !isEmpty(cs);
    }

    // Removes control and other non-printable characters
    public static String removeNonPrintedChars(final String string) {
        // Null and empty strings are returned as they are.
        if (isEmpty(string)) {
            return string;
        }
        // \p{C} matches the Unicode "Other" categories: control, format, surrogate, private-use
        // and unassigned code points.
        return string.replaceAll("\\p{C}", "");
    }
}
