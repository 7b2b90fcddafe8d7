/*
 * Reports market list screen events through the inherited AnalyticsEventTracker: tab views, a
 * paired no-client screen event, screen changes and deep-link opens. onNoClientScreenStart starts
 * the no-client event and onNoClientTabShow ends it under the same name, so the start must come
 * first. Tab views and deep-link opens carry the user's level and qualification from userProfile.
 */
package app.analytics.events;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import app.analytics2.AnalyticsEventTracker;
import ru.melrano.sberinvestor.market.doman.analytics.MarketAnalyticsTab;
import user.agreements.UserLevelState;

public final class MarketAnalyticsTracker extends AnalyticsEventTracker implements MarketAnalytics, deeplinks.MarketAnalytics {

    public final UserLevelState userProfile;

    public MarketAnalyticsTracker(UserLevelState userProfile) {
        this.userProfile = userProfile;
    }

    @Override
    public final Map<String, Object> getUserQualifications() {
        return MapsKt.mapOf(
                TuplesKt.to("Param2", userProfile.getLevel().getAnalyticsTag()),
                TuplesKt.to("Param1", userProfile.isQualified())
        );
    }

    @Override
    public void onTabShow(MarketAnalyticsTab instrumentTypeTag, String from) {
        // A null tab sends nothing, since createTabParams reads its value.
        if (instrumentTypeTag == null) return;
        sendSimpleEvent("MarketScreenTab Show", getUserQualifications(), createTabParams(instrumentTypeTag, from));
    }

    /**
     * from is dropped only when it is null: (tab, null) gives {Tab: value}, while a blank from is
     * still sent.
     */
    public static Map createTabParams(MarketAnalyticsTab instrumentTypeTag, String from) {
        if (from != null) {
            return MapsKt.mapOf(
                    TuplesKt.to("Tab", instrumentTypeTag.getValue()),
                    TuplesKt.to("from", from)
            );
        } else {
            return MapsKt.mapOf(
                    TuplesKt.to("Tab", instrumentTypeTag.getValue())
            );
        }
    }

    @Override
    public void onNoClientTabShow(MarketAnalyticsTab instrumentTypeTag, String from) {
        if (instrumentTypeTag == null) return;
        // Ends the no-client event with tab parameters only, without user qualifications.
        endEvent("MarketScreenTabNoClient Show", createTabParams(instrumentTypeTag, from));
    }

    @Override
    public void onNoClientScreenStart() {
        startEvent("MarketScreenTabNoClient Show");
    }

    @Override
    public void trackScreen(String screenName, String screenParam) {
        // Passes screenParam through unchanged, null included.
        sendScreenChangedEvent(screenName, screenParam);
    }

    @Override
    public void openDeepLink(String target, String from) {
        // The list a deep link opened, with its source when one is known.
        if (from != null) {
            sendSimpleEvent("MarketScreen DeepLink Open", getUserQualifications(), MapsKt.mapOf(TuplesKt.to("Target", target), TuplesKt.to("from", from)));
        } else {
            sendSimpleEvent("MarketScreen DeepLink Open", getUserQualifications(), MapsKt.mapOf(TuplesKt.to("Target", target)));
        }
    }
}
