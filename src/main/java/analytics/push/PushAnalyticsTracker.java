/*
 * Turns push-notification show and click callbacks into named analytics events. Each event is sent
 * as key/value string pairs through the logger helper, using the injected tracker. Both events
 * carry the campaign id and a readable notification type built by notificationTypeName.
 */
package analytics.push;

import java.util.Locale;

import kotlin.Pair;
import kotlin.TuplesKt;
import inv.library.analytics.api.domain.AnalyticsLoggerKt;
import tracking.AnalyticsTracker;

public final class PushAnalyticsTracker implements PushAnalytics {
    public final AnalyticsTracker analytics;

    public PushAnalyticsTracker(AnalyticsTracker analytics) {
        this.analytics = analytics;
    }

    @Override
    public final void trackShow(Integer type, String campaignId) {
        Pair<String, String>[] pairArray = new Pair[] {TuplesKt.to("CampaignId", campaignId),
                TuplesKt.to("NotificationType", notificationTypeName(type))};
        AnalyticsLoggerKt.logEventPairs(analytics, "OS Push Show", pairArray);
    }

    @Override
    public final void trackClick(String campaignId, String action,
            Integer type, String buttonType) {
        // Action must be non-null because toLowerCase is called on it directly. Locale.ROOT keeps
        // the lower-cased value independent of the device locale.
        Pair<String, String>[] pairArray = new Pair[] {TuplesKt.to("CampaignId", campaignId),
                TuplesKt.to("NotificationType", notificationTypeName(type)),
                TuplesKt.to("Action", action.toLowerCase(Locale.ROOT)),
                TuplesKt.to("ButtonType", buttonType)};
        AnalyticsLoggerKt.logEventPairs(analytics, "OS Push Click", pairArray);
    }

    /**
     * Maps type codes 591, 592, 595 and 596 to fixed labels, null or -1 to "UNKNOWN", and any
     * other code to its decimal string, so 600 becomes "600". Null is tested before each
     * comparison because comparing a null Integer with an int would unbox it and throw.
     */
    public static String notificationTypeName(Integer type) {
        return type != null && type == 591
                ? "Кампейнинговые"
                : (type != null && type == 592 ? "IPO/SPO" : ((type != null && type == 595)
                        ? "Изменение цены"
                        : ((type != null && type == 596)
                                ? "Торговые операции" : ((type == null || type == -1)
                                        ? "UNKNOWN" : String.valueOf(type)))));
    }
}
