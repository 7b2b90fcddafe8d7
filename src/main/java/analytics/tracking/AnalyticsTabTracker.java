/*
 * Turns tab clicks and the connection alert into analytics events sent through the
 * AnalyticsTracker given to the constructor. Each click method logs a fixed event name with a null
 * property argument through AnalyticsLoggerKt.logEvent. The Market and News tabs each have a plain
 * and a NoClient event name, chosen by which method the caller invokes. The connection-alert
 * method builds its AnalyticsEvent itself and passes it straight to track.
 */
package analytics.tracking;

import inv.library.analytics.api.domain.AnalyticsEvent;
import inv.library.analytics.api.domain.AnalyticsLoggerKt;

import java.util.EnumSet;
import java.util.LinkedHashMap;

import tracking.AnalyticsTracker;
import tracking.TabTracker;

public final class AnalyticsTabTracker implements TabTracker {
    public final AnalyticsTracker analytics;

    public AnalyticsTabTracker(AnalyticsTracker analytics) {
        this.analytics = analytics;
    }

    @Override
    public void trackPreLoginAuthTabClick() {
        AnalyticsLoggerKt.logEvent(this.analytics, "PreLogin AuthenticationTabNoClient Click", null);
    }

    @Override
    public void trackMarketTabClick() {
        AnalyticsLoggerKt.logEvent(this.analytics, "MarketTab Click", null);
    }

    @Override
    public void trackNewsTabNoClientClick() {
        AnalyticsLoggerKt.logEvent(this.analytics, "NewsTabNoClient Click", null);
    }

    @Override
    public void trackHelpTabClick() {
        AnalyticsLoggerKt.logEvent(this.analytics, "HelpTab Click", null);
    }

    @Override
    public void trackMarketTabNoClientClick() {
        AnalyticsLoggerKt.logEvent(this.analytics, "MarketTabNoClient Click", null);
    }

    @Override
    public void trackProfileTabClick() {
        AnalyticsLoggerKt.logEvent(this.analytics, "ProfileTab Click", null);
    }

    @Override
    public void trackConnectionAlertShow() {

        // Unlike the click events, this one is built directly so that it carries the TECHNICAL
        // flag. The property and metric maps are passed in empty.
        EnumSet technicalEvent = EnumSet.noneOf(AnalyticsEvent.Flag.class);
        LinkedHashMap props = new LinkedHashMap();
        LinkedHashMap metrics = new LinkedHashMap();
        technicalEvent.add(AnalyticsEvent.Flag.TECHNICAL);
        AnalyticsEvent event = new AnalyticsEvent("ConnectionAlert Show", technicalEvent, props, metrics);

        this.analytics.track(event);
    }

    @Override
    public void trackPortfolioTabClick() {
        AnalyticsLoggerKt.logEvent(this.analytics, "PortfolioTab Click", null);
    }

    @Override
    public void trackNewsTabClick() {
        AnalyticsLoggerKt.logEvent(this.analytics, "NewsTab Click", null);
    }
}
