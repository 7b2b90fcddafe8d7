package app.util3;

import inv.feature.sbercmsservice.api.domain.models.component.Component;

import java.time.Duration;
import java.time.ZoneId;
import java.time.ZonedDateTime;

import kotlin.text.StringsKt;
import kotlin.Result;

public final class TimeUtils {
    /**
     * A time in milliseconds as the player reports it, with a negative (unknown) time as 0.
     */
    public static final long normalize(long timeMs) {
        return Math.max(timeMs, 0L);
    }

    /**
     * The time from now to dateTime; a null or unparsable input throws. A past instant
     * gives a negative Duration. Kotlin callers take it through runCatching.
     */
    public static final Duration parseDuration(String dateTime) {
            // now is taken in the string's own zone, so both ends of Duration.between use that
            // zone.
            ZoneId zoneId = ZonedDateTime.parse(dateTime).getZone();
            ZonedDateTime after = ZonedDateTime.parse(dateTime);
            return Duration.between(ZonedDateTime.now(zoneId), after);
    }

    /**
     * A null or non-Text component gives "". So does a null value. Otherwise the value is trimmed
     * at both ends.
     */
    public static final String getTextValue(Component component) {
        Component.Text text;
        boolean z = component instanceof Component.Text;
        String text2 = null;
        if (z) {
            text = (Component.Text) component;
        } else {
            text = null;
        }
        if (text == null) {
            return "";
        }
        String str = text.text;
        if (str != null) {
            text2 = StringsKt.trim(str).toString();
        }
        if (text2 == null) {
            return "";
        }
        return text2;
    }
}
