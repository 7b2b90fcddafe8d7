/*
 * Logs portfolio screen errors and the screen-shown event to AnalyticsTracker through
 * AnalyticsLoggerKt.logEvent. The two error callbacks both log "Portfolio Error"; their ErrorType
 * value tells them apart, and they carry their numeric codes as strings. onReset logs a
 * no-connection show event with no parameters. onStatusChanged merges
 * AgreementAnalyticsParams.scrParams, a status value and a timing value into one map before
 * logging.
 */
package app.portfolio.analytics2;

import androidx.annotation.NonNull;

import app.portfolio.analytics.PortfolioStatusListener;

import inv.feature.portfolio.analytics.api.model.PortfolioStatus;
import inv.library.analytics.api.domain.AnalyticsLoggerKt;

import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import tracking.AnalyticsTracker;

/**
 * Class, that collects analytics events about portfolio screen.
 *
 */
public final class PortfolioAnalytics implements PortfolioStatusListener {

    //...................................................................................................
    //
    // Fields
    //
    //...................................................................................................

    public final AnalyticsTracker analytics;
    public final AgreementAnalyticsParams agreementParams;

    //...................................................................................................
    //
    // Constructor
    //
    //...................................................................................................

    public PortfolioAnalytics(final AnalyticsTracker analytics,
            final AgreementAnalyticsParams agreementParams) {

        this.analytics = analytics;
        this.agreementParams = agreementParams;
    }

    //...................................................................................................
    //
    // PortfolioStatusListener methods
    //
    //...................................................................................................

    @Override
    public void onCountChanged(final int errorCode) {

        // The error code becomes a decimal string; for example, 42 is sent as ErrorReasonCode
        // "42".
        final Map<String, String> argumentsMap =
                MapsKt.mapOf(
                        TuplesKt.to("ErrorType", "socketPositionEr"),
                        TuplesKt.to("ErrorReasonCode", String.valueOf(errorCode)));

        AnalyticsLoggerKt.logEvent(analytics, "Portfolio Error", argumentsMap);
    }

    @Override
    public void onRangeChanged(final int errorCode, final int rqType) {

        // Apart from the ErrorType value, this differs from the count error only by the extra
        // CompositeRqType key that carries the request type.
        final Map<String, String> resultMap =
                MapsKt.mapOf(
                        TuplesKt.to("ErrorType", "porfolioCompositeEr"),
                        TuplesKt.to("ErrorReasonCode", String.valueOf(errorCode)),
                        TuplesKt.to("CompositeRqType", String.valueOf(rqType)));

        AnalyticsLoggerKt.logEvent(analytics, "Portfolio Error", resultMap);
    }

    @Override
    public void onReset() {
        // A null map logs the event with no parameters.
        AnalyticsLoggerKt.logEvent(analytics, "Portfolio NoInternetConnection Show", null);
    }

    @Override
    public void onStatusChanged(final boolean scrAccount,
            final @NonNull PortfolioStatus portfolioStatus, float statusTime) {

        final Map<String, String> scrParams = AgreementAnalyticsParams.scrParams(scrAccount);

        final Map<String, String> statusParams;

        // Only two statuses are handled. Any other ordinal throws before anything is logged, so no
        // Portfolio Show event is sent.
        switch (portfolioStatus.ordinal()) {
            case 0:
                statusParams = MapsKt.mapOf(TuplesKt.to("PortfStatus", "WithoutAcc"));
                break;
            case 1:
                statusParams = MapsKt.mapOf(TuplesKt.to("PortfStatus", "WithAcc"));
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        // The float goes through String.valueOf, so 1.5f is sent as "1.5" and 2f as "2.0".
        final Map<String, String> statusTimeParams =
                MapsKt.mapOf(TuplesKt.to("FirstSocPushTime", String.valueOf(statusTime)));

        // MapsKt.plus returns a new map in which the right-hand side wins on a duplicate key. The
        // three keys here are distinct, so the result is {scr, PortfStatus, FirstSocPushTime}.
        final Map<String, String> argsMap = MapsKt.plus(scrParams, statusParams);

        final Map<String, String> resultMap = MapsKt.plus(argsMap, statusTimeParams);

        AnalyticsLoggerKt.logEvent(analytics, "Portfolio Show", resultMap);
    }
}
