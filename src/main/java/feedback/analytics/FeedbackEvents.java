/*
 * Declares tracking callbacks for Place interactions: a start signal, share, close, hide, like,
 * view, reply, comment, save, open and generic actions, plus an overall duration report. Every
 * method that takes a position also takes a watch or display duration.
 */
package feedback.analytics;

import inv.feature.sbercmsservice.api.domain.models.Place;
import inv.feature.sbercmsservice.api.domain.models.feedback.FeedbackEventMetadata;

public interface FeedbackEvents {

    void trackStart();

    void trackPlaceShare(
        Place place
    );

    void trackPlaceClose(
        Place place
    );

    void trackPlaceHide(
        Place place
    );

    /**
     * durationInMillis is a boxed Long, so callers can pass null here, unlike the primitive longs
     * in trackDuration.
     */
    void trackPlaceLike(
        Place place,
        int position,
        Long durationInMillis
    );

    void trackPlaceView(
        Place place
    );

    void trackPlaceReply(
        Place place,
        int position,
        Long durationInMillis
    );

    void trackDuration(
        long fullDurationInMillis,
        long watchDuration
    );

    void trackFeedbackAction(
        Place place,
        FeedbackEventMetadata.ActionType action,
        int position,
        Long durationInMillis
    );

    /**
     * Unlike the other position methods, this one takes a hash string and a primitive long
     * duration.
     */
    void trackPlaceComment(
        Place place,
        int position,
        String hash,
        long watchDuration
    );

    void trackPlaceAction(
        Place place,
        int position,
        Long watchDuration,
        boolean isChangedPlace
    );

    void trackPlaceSave(
        Place place,
        int position,
        Long durationInMillis
    );

    void trackPlaceOpen(
        Place place
    );
}
