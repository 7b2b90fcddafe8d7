/*
 * Callbacks for the unqualified-user screen being shown and for a survey being completed.
 */
package app.analytics.events;

public interface UnqualifiedAnalytics {
    void onUnqualifiedScreenShow();

    void onSurveyCompleted(String surveyCode, String surveyName);
}
