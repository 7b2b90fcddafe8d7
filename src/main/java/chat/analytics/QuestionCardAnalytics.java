/*
 * Logs question-card analytics events through an AnalyticsTracker; only the card click carries a
 * parameter.
 */
package chat.analytics;

import kotlin.Pair;

import inv.library.analytics.api.domain.AnalyticsLoggerKt;

import tracking.AnalyticsTracker;

public final class QuestionCardAnalytics implements QuestionCardEvents {
    public final AnalyticsTracker analytics;

    public QuestionCardAnalytics(AnalyticsTracker analytics) {
        this.analytics = analytics;
    }

    @Override
    public void trackAllQuestionsClick() {
        AnalyticsLoggerKt.logEvent(analytics, "Chat AllQuestionCard Click", null);
    }

    @Override
    public void trackCloseCardClick() {
        AnalyticsLoggerKt.logEvent(analytics, "Chat CloseCard Click", null);
    }

    @Override
    public void trackQuestionCardClick(String name) {
        // The card name goes in as the single nameCard parameter, and is passed on unchanged to
        // logEventPairs even when it is null.
        AnalyticsLoggerKt.logEventPairs(
                analytics,
                "Chat QuestionCard Click",
                new Pair[]{new Pair<>("nameCard", name)}
        );
    }
}
