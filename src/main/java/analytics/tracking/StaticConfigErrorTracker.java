/*
 * Reports a static-config error as the analytics event "StaticConfig Error Show", with a single
 * noConnection property, sent through the inherited sendSimpleEvent. No user qualifications are
 * attached.
 */
package analytics.tracking;

import app.analytics2.AnalyticsEventTracker;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class StaticConfigErrorTracker extends AnalyticsEventTracker implements StaticConfigErrorSink {

    @Override
    public void showStaticConfigError(boolean noConnection) {
        Map<String, Object> props = MapsKt.mapOf(
                TuplesKt.to("noConnection", noConnection)
        );
        sendSimpleEvent("StaticConfig Error Show", props);
    }

    @Override
    public Map<String, Object> getUserQualifications() {
        return MapsKt.emptyMap();
    }
}
