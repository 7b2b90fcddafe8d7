/*
 * Sends banner analytics events to the tracker, each tagged with the banner place and the campaign
 * id as a decimal string. Clicks go through an event builder that also adds the link, while
 * previews and closes use the logEvent helper. Preview reports are filtered through the shared
 * shownBanners sink, keyed by place and id, so repeated calls for one banner in one place send one
 * event for as long as the sink keeps that key.
 */
package banner.analytics;

import inv.library.analytics.api.domain.AnalyticsEvent;
import inv.library.analytics.api.domain.AnalyticsLoggerKt;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;

import cachesink.ActionSink;
import tracking.AnalyticsTracker;

public final class BannerAnalyticsTracker implements BannerAnalytics {


    /**
     * Marker store of preview keys that were already reported; the stored value is only Unit, and
     * the presence of a key is what counts.
     */
    public final ActionSink<String> shownBanners;
    public final AnalyticsTracker analyticsTracker;

    public BannerAnalyticsTracker(ActionSink<String> shownBanners, AnalyticsTracker analyticsTracker) {
        this.shownBanners = shownBanners;
        this.analyticsTracker = analyticsTracker;
    }

    @Override
    public void trackBannerClick(String place, long id, String link) {

        Map<String, String> map = MapsKt.mapOf(TuplesKt.to("Banner_Place", place), TuplesKt.to("Banner_Campaign_Id", String.valueOf(id)));
        AnalyticsEvent.Builder builder = new AnalyticsEvent.Builder("Banner Click");
        builder.addParams(map);
        builder.put("Banner_Link", link);
        AnalyticsEvent analyticsEvent = builder.build();
        this.analyticsTracker.track(analyticsEvent);
    }

    @Override
    public void trackBannerPreviewShown(long id, String place) {
        // Each banner preview is reported only once per place
        String key = place + "_" + id;
        // A null lookup means the key, for example "home_7" for place "home" and id 7, was never
        // stored, so it is recorded before the event goes out.
        if (this.shownBanners.getValue(Object.class, key) == null) {
            this.shownBanners.put(key, Unit.INSTANCE);
            Map<String, String> map = MapsKt.mapOf(TuplesKt.to("Banner_Place", place), TuplesKt.to("Banner_Campaign_Id", String.valueOf(id)));

            AnalyticsLoggerKt.logEvent(this.analyticsTracker, "Banner Preview Show", map);
        }
    }

    @Override
    public void trackBannerClosed(long id, String place) {
        Map<String, String> map = MapsKt.mapOf(TuplesKt.to("Banner_Place", place), TuplesKt.to("Banner_Campaign_Id", String.valueOf(id)));

        AnalyticsLoggerKt.logEvent(this.analyticsTracker, "Banner Close Click", map);
    }


}
