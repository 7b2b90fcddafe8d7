/*
 * Reports app-link navigations to analytics. A shared tracker instance is created once, and
 * trackApplinkNavigation sends an event only for URIs that match.
 */
package app.applink;

import android.net.Uri;

import app.analytics2.AnalyticsEventTracker;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

public final class ApplinkTracker {
    /**
     * Shared tracker whose user qualifications are always an empty map, so this class adds no
     * qualification data to its events.
     */
    public static final AnalyticsEventTracker tracker = new AnalyticsEventTracker() {
        @Override
        public Map<String, Object> getUserQualifications() {
            return MapsKt.emptyMap();
        }
    };

    public static void trackApplinkNavigation(final Uri uri) {
        // Case-sensitive substring test on the whole URI string; a null uri throws on toString.
        // The event's value is the Uri object itself, not its string.
        if (StringsKt.contains(uri.toString(), "broker.example/app/", false)) {
            AnalyticsEventTracker analyticsEventTracker = tracker;
            analyticsEventTracker.sendSimpleEvent("Applink navigation", MapsKt.mapOf(kotlin.TuplesKt.to("value", uri)));
        }
    }
}
