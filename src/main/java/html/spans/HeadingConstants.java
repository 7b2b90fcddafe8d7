/*
 * Holds a default level of zero, set in its static initializer.
 */
package html.spans;

import java.util.regex.Pattern;

public final class HeadingConstants {
    public static final int defaultLevel;

    static {
        defaultLevel = 0;
        Pattern.compile("^h\\d$");
    }
}
