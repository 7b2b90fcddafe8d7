/*
 * Records promo-screen analytics events through AnalyticsLoggerKt.logEvent. setCampaign must be
 * called first: every event method checks the stored campaignId and quietly drops the event while
 * it is null. Each event carries the campaign id as a string; most also send the stored source
 * under "from", except document and condition clicks.
 */
package promo.analytics;

import tracking.AnalyticsTracker;

import inv.library.analytics.api.domain.AnalyticsLoggerKt;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class PromoAnalyticsTracker implements PromoEventSink {

    public final AnalyticsTracker analytics;
    /**
     * Null until setCampaign runs; gates every event.
     */
    public Integer campaignId;
    /**
     * Sent as the "from" attribute; null if setCampaign was given null.
     */
    public String source;

    public PromoAnalyticsTracker(AnalyticsTracker analytics) {
        this.analytics = analytics;
    }

    /**
     * Overwrites any earlier campaign, so later events report the new values.
     */
    @Override
    public void setCampaign(int campaignId, String source) {
        this.campaignId = campaignId;
        this.source = source;
    }

    public void onPromoShow() {
        if (campaignId != null) {
            AnalyticsLoggerKt.logEvent(analytics, "Promo Show", MapsKt.mutableMapOf(
                    TuplesKt.to("\u0421ampaignId", String.valueOf(campaignId)),
                    TuplesKt.to("from", source)
            ));
        }
    }

    /**
     * Adds the instrument ticker to the usual campaign and source attributes.
     */
    public void onPromoInstrumentClick(String ticker) {
        if (campaignId != null) {
            AnalyticsLoggerKt.logEvent(analytics, "Promo Instrument Click", MapsKt.mutableMapOf(
                    TuplesKt.to("Ticker", ticker),
                    TuplesKt.to("\u0421ampaignId", String.valueOf(campaignId)),
                    TuplesKt.to("from", source)
            ));
        }
    }

    public void onPromoButtonClick() {
        if (campaignId != null) {
            AnalyticsLoggerKt.logEvent(analytics, "Promo Button Click", MapsKt.mutableMapOf(
                    TuplesKt.to("\u0421ampaignId", String.valueOf(campaignId)),
                    TuplesKt.to("from", source)
            ));
        }
    }

    /**
     * Sends only the campaign id, with no source, and builds an immutable map, unlike the events
     * that include "from".
     */
    public void onPromoDocumentClick() {
        if (campaignId != null) {
            AnalyticsLoggerKt.logEvent(analytics, "Promo Document Click", MapsKt.mapOf(
                    TuplesKt.to("\u0421ampaignId", String.valueOf(campaignId))
            ));
        }
    }

    public void onPromoConditionClick() {
        if (campaignId != null) {
            AnalyticsLoggerKt.logEvent(analytics, "Promo Condition Click", MapsKt.mapOf(
                    TuplesKt.to("\u0421ampaignId", String.valueOf(campaignId))
            ));
        }
    }

    public void onPromoBackClick() {
        if (campaignId != null) {
            AnalyticsLoggerKt.logEvent(analytics, "Promo Back Click", MapsKt.mutableMapOf(
                    TuplesKt.to("\u0421ampaignId", String.valueOf(campaignId)),
                    TuplesKt.to("from", source)
            ));
        }
    }

}
