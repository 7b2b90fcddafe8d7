/*
 * Contract for reporting tutorial and onboarding interactions. Each method takes where the
 * interaction happened, the campaign id and, for most, the page, with durations for the button,
 * close and finish events. The implementation picks onboarding or tutorial event names from the
 * Place and reports a page show only once.
 */
package app.analytics.stories;

import inv.feature.sbercmsservice.api.domain.models.Place;
import inv.feature.sbercmsservice.impl.analytics.TutorialAnalyticsType;

public interface TutorialAnalytics {
    void trackButtonClick(Place place, TutorialAnalyticsType tutorialAnalyticsType, long campaignId, int page, String buttonName, long duration);

    void trackCloseClick(Place place, TutorialAnalyticsType tutorialAnalyticsType, long campaignId, int page, long duration);

    void trackDislikeClick(Place place, TutorialAnalyticsType tutorialAnalyticsType, long campaignId, int page);

    /**
     * Takes no page or type argument; the finish is reported for the whole campaign.
     */
    void trackFinished(Place place, long campaignId, long duration);

    void trackLikeClick(Place place, TutorialAnalyticsType tutorialAnalyticsType, long campaignId, int page);

    void trackPageShow(Place place, TutorialAnalyticsType tutorialAnalyticsType, long campaignId, int page);

    void trackShareClick(Place place, long campaignId, int page);

    void trackUndislikeClick(Place place, TutorialAnalyticsType tutorialAnalyticsType, long campaignId, int page);

    void trackUnlikeClick(Place place, TutorialAnalyticsType tutorialAnalyticsType, long campaignId, int page);
}
