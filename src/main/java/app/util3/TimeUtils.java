package app.util3;

import inv.feature.sbercmsservice.api.domain.models.component.Component;

import java.time.Duration;
import java.time.ZoneId;
import java.time.ZonedDateTime;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.text.StringsKt;

public final class TimeUtils {
    /**
     * Returns a kotlin Result holding the time from now to dateTime, or any thrown error, null
     * input included. A past instant gives a negative Duration.
     */
    public static final Object parseDuration(String dateTime) {
        Object result;
        try {
            // now is taken in the string's own zone, so both ends of Duration.between use that
            // zone.
            ZoneId zoneId = ZonedDateTime.parse(dateTime).getZone();
            ZonedDateTime after = ZonedDateTime.parse(dateTime);
            result = Result.constructor_impl(Duration.between(ZonedDateTime.now(zoneId), after));
        } catch (Throwable th) {
            result = Result.constructor_impl(ResultKt.createFailure(th));
        }
        return result;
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
        String str = text.value;
        if (str != null) {
            text2 = StringsKt.trim(str).toString();
        }
        if (text2 == null) {
            return "";
        }
        return text2;
    }
}
