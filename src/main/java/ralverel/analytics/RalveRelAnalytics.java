/*
 * Sends instrument-screen analytics events for financial indicator lists and tabs. Each track
 * method builds an ordered map of string contexts, then picks one of two paths by featureToggle.
 * The new path logs through AnalyticsLoggerKt.logEvent on analyticsSender. The old path calls the
 * inherited sendSimpleEvent with getUserQualifications merged in front of the contexts, so the
 * qualification entry appears only on the old path.
 */
package ralverel.analytics;

import user.agreements.UserLevelState;

import app.analytics2.AnalyticsEventTracker;

import app.factory.FactoryService;

import tracking.AnalyticsTracker;

import app.info.toggle.InfoFeatureToggles;

import inv.feature.infoservice.finindicators.api.domain.model.FinancialIndicatorSource;

import inv.library.analytics.api.domain.AnalyticsLoggerKt;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class RalveRelAnalytics extends AnalyticsEventTracker implements FactoryService {
    public final UserLevelState qualificationProvider;
    public final AnalyticsTracker analyticsSender;
    public final InfoFeatureToggles featureToggle;

    public RalveRelAnalytics(
            UserLevelState qualificationProvider,
            AnalyticsTracker analyticsSender,
            InfoFeatureToggles featureToggle
    ) {
        super();
        this.qualificationProvider = qualificationProvider;
        this.analyticsSender = analyticsSender;
        this.featureToggle = featureToggle;
    }

    @Override
    public final void trackIndicatorsListShow(FinancialIndicatorSource dataSource, String isin, String ticker) {

        // dataSource.name() is the enum constant's name, so a null source throws before any event
        // is sent.
        Map<String, String> contexts = MapsKt.mapOf(
                TuplesKt.to("IndicatorsSource", dataSource.name()),
                TuplesKt.to("ISIN", isin),
                TuplesKt.to("Ticker", ticker));

        // The toggle is read on every call, so a change takes effect with the next event without
        // rebuilding this object.
        if (featureToggle.isNewAnalyticsEnabled()) {
            AnalyticsLoggerKt.logEvent(analyticsSender, "Instrument ElraNoList Show", contexts);
        } else {
            // MapsKt.plus lets the right-hand map win on duplicate keys, so a context key would
            // override Param1; none of the current keys collide.
            sendSimpleEvent("Instrument ElraNoList Show", MapsKt.plus(getUserQualifications(), contexts));
        }
    }

    @Override
    public final void trackIndicatorClick(String ralveRel, FinancialIndicatorSource dataSource, String isin, String ticker) {

        // Source is fixed to Instrument here; the other keys carry the caller's values as given.
        Map<String, String> contexts = MapsKt.mapOf(
                TuplesKt.to("Source", "Instrument"),
                TuplesKt.to("RalveRel", ralveRel),
                TuplesKt.to("IndicatorsSource", dataSource.name()),
                TuplesKt.to("ISIN", isin),
                TuplesKt.to("Ticker", ticker));

        if (featureToggle.isNewAnalyticsEnabled()) {
            AnalyticsLoggerKt.logEvent(analyticsSender, "Instrument ElraNoList Indicator Click", contexts);
        } else {
            sendSimpleEvent("Instrument ElraNoList Indicator Click", MapsKt.plus(getUserQualifications(), contexts));
        }
    }

    @Override
    public final void trackDynamicIndicatorTabShow(String ralveRel, FinancialIndicatorSource dataSource, String isin, String ticker) {

        // Same keys as the click event, minus Source.
        Map<String, String> contexts = MapsKt.mapOf(
                TuplesKt.to("RalveRel", ralveRel),
                TuplesKt.to("IndicatorsSource", dataSource.name()),
                TuplesKt.to("ISIN", isin),
                TuplesKt.to("Ticker", ticker));

        if (featureToggle.isNewAnalyticsEnabled()) {
            AnalyticsLoggerKt.logEvent(analyticsSender, "Instrument RalveRelDynamic IndicatorTab Show", contexts);
        } else {
            sendSimpleEvent("Instrument RalveRelDynamic IndicatorTab Show", MapsKt.plus(getUserQualifications(), contexts));
        }
    }

    @Override
    public final void trackDynamicIndicatorTabClick(String tabSelector, String tabReceiver, FinancialIndicatorSource dataSource, String isin, String ticker) {

        // tabSelector is sent as IndicatorSourceTab and tabReceiver as IndicatorLandTab.
        Map<String, String> contexts = MapsKt.mapOf(
                TuplesKt.to("IndicatorSourceTab", tabSelector),
                TuplesKt.to("IndicatorLandTab", tabReceiver),
                TuplesKt.to("IndicatorsSource", dataSource.name()),
                TuplesKt.to("ISIN", isin),
                TuplesKt.to("Ticker", ticker));

        if (featureToggle.isNewAnalyticsEnabled()) {
            AnalyticsLoggerKt.logEvent(analyticsSender, "Instrument RalveRelDynamic IndicatorTab Click", contexts);
        } else {
            sendSimpleEvent("Instrument RalveRelDynamic IndicatorTab Click", MapsKt.plus(getUserQualifications(), contexts));
        }
    }

    @Override
    public final Map<String, Object> getUserQualifications() {
        // Wraps qualificationProvider.isQualified() as a Boolean under Param1; it is queried on
        // each call, not cached.
        return MapsKt.mapOf(TuplesKt.to("Param1", Boolean.valueOf(qualificationProvider.isQualified())));
    }

}
