/*
 * Precompiled patterns matching a final newline, alone or as newline, space, newline.
 */
package html.spans;

import java.util.regex.Pattern;

public final class NewlinePatterns {
    public static final Pattern spacedTrailingNewlinePattern = Pattern.compile("\n \n$");
    public static final Pattern trailingNewlinePattern = Pattern.compile("\n$");
}
