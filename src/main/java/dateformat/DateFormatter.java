/*
 * Formats a ZonedDateTime as short, long or relative text.
 */
package dateformat;

import java.time.ZonedDateTime;

public interface DateFormatter {
    String formatShort(ZonedDateTime value);
    String formatLong(ZonedDateTime value);
    String formatRelative(ZonedDateTime value);

}
