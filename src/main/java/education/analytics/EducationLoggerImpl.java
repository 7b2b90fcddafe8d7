/*
 * Sends each education event to the analytics tracker as a named event with key-value pairs built
 * from the arguments. Every event carries a from pair, and the error event also turns the
 * exception into one of four fixed error types.
 */
package education.analytics;

import android.accounts.NetworkErrorException;

import inv.feature.tutorials.core.domain.model.TagDisabledException;
import inv.feature.tutorials.core.domain.model.TutorialUnavailableException;

import inv.library.analytics.api.domain.AnalyticsLoggerKt;

import kotlin.Pair;
import kotlin.TuplesKt;

import tracking.AnalyticsTracker;

public final class EducationLoggerImpl implements EducationLogger {
    public final AnalyticsTracker analytics;

    public EducationLoggerImpl(AnalyticsTracker analytics) {
        this.analytics = analytics;
    }

    @Override
    public final void logLibraryShown(String from) {
        Pair[] pairs = new Pair[]{TuplesKt.to("from", from)};
        AnalyticsLoggerKt.logEventPairs(this.analytics, "Education Library Show", pairs);
    }

    @Override
    public final void logElementClicked(String from) {
        Pair[] pairs = new Pair[]{TuplesKt.to("from", from)};
        AnalyticsLoggerKt.logEventPairs(this.analytics, "Education Element Click", pairs);
    }

    @Override
    public final void logBannerClicked(String from) {
        Pair[] pairs = new Pair[]{TuplesKt.to("from", from)};
        AnalyticsLoggerKt.logEventPairs(this.analytics, "Education Banner Click", pairs);
    }

    @Override
    public final void logLibraryError(String from, Throwable cause) {
        // The checks run in order: TutorialUnavailableException, then TagDisabledException, then
        // NetworkErrorException, and any other Throwable becomes requestError. For example, a
        // NetworkErrorException gives ErrorType=internetConnectionError, and a null cause fails
        // every instanceof and is logged as requestError.
        Pair[] pairs = new Pair[]{TuplesKt.to("ErrorType", cause instanceof TutorialUnavailableException ? "tutorialsUnavailable" : (cause instanceof TagDisabledException ? "tagsDisabled" : (cause instanceof NetworkErrorException ? "internetConnectionError" : "requestError"))), TuplesKt.to("from", from)};
        AnalyticsLoggerKt.logEventPairs(this.analytics, "Education Library Error Show", pairs);
    }
}
