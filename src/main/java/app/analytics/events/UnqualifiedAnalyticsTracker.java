/*
 * Reports the screen shown to unqualified users as a paired event: onUnqualifiedScreenShow starts
 * it and onSurveyCompleted ends it under the same name.
 */
package app.analytics.events;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import app.analytics2.AnalyticsEventTracker;
import user.agreements.UserLevelState;

public final class UnqualifiedAnalyticsTracker extends AnalyticsEventTracker implements UnqualifiedAnalytics {

    public final UserLevelState userProfile;

    public UnqualifiedAnalyticsTracker(UserLevelState userProfile) {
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
    public void onUnqualifiedScreenShow() {
        startEvent("Market AssetsAfterTesUnqual Show");
    }

    @Override
    public void onSurveyCompleted(String surveyCode, String surveyName) {
        // Only this map is attached, so Param1 is not sent. Param2 is the level tag passed through
        // Integer.valueOf, sent alongside the survey code and title.
        endEvent("Market AssetsAfterTesUnqual Show", MapsKt.mapOf(
                TuplesKt.to("Param2", Integer.valueOf(userProfile.getLevel().getAnalyticsTag())),
                TuplesKt.to("SurveyCode", surveyCode),
                TuplesKt.to("SurveyTitle", surveyName)
        ));
    }
}
