/*
 * Reports user actions on tutorial content as feedback events sent through a feedback sink. Each
 * track method picks an event type and action and builds the event through createEventWithDefaults
 * or buildEvent. It then passes the event to dispatch, which either retries it at once or submits
 * it normally. Events carry the campaign and creative ids stored by trackDuration. Until that call
 * has set both, buildEvent returns null and logs a debug line, and the action is dropped, so
 * trackDuration must come before the other track calls.
 */
package app.tutorial.feedback;

import feedback.analytics.FeedbackEvents;

import app.contentapi.FeedbackSink;

import inv.feature.sbercmsservice.api.domain.models.Place;
import inv.feature.sbercmsservice.api.domain.models.feedback.FeedbackEvent;
import inv.feature.sbercmsservice.api.domain.models.feedback.FeedbackEvent.FeedbackType;
import inv.feature.sbercmsservice.api.domain.models.feedback.FeedbackEventMetadata;

import logging.Logger2;
import logging.Logger2.Broadcaster;

public final class TutorialFeedbackManager implements FeedbackEvents {

    public final FeedbackSink sender;
    /**
     * Both ids stay null until trackDuration runs and are read fresh by every buildEvent call.
     */
    public Long campaignId;
    public Long creativeId;

    public TutorialFeedbackManager(FeedbackSink sender) {
        this.sender = sender;
    }

    @Override
    public void trackStart() {
        // Clears the sink only; the stored campaign and creative ids are kept.
        sender.clear();
    }

    @Override
    public void trackPlaceAction(Place place, int position, Long permitId, boolean send) {
        // Mask 18 resets only the action type to null, keeping position and permit id; this is the
        // only track call whose immediate sending is chosen by its caller.
        FeedbackEvent event = createEventWithDefaults(this, FeedbackType.STARTED, null, position, permitId, place, 18);
        if (event != null) {
            dispatch(event, send);
        }
    }

    @Override
    public void trackPlaceView(Place place) {
        FeedbackEvent event = createEventWithDefaults(this, FeedbackType.UNDISLIKE, null, 0, null, place, 30);
        if (event != null) {
            dispatch(event, false);
        }
    }

    @Override
    public void trackPlaceShare(Place place) {
        FeedbackEvent event = createEventWithDefaults(this, FeedbackType.LIKE, null, 0, null, place, 30);
        if (event != null) {
            dispatch(event, false);
        }
    }

    @Override
    public void trackPlaceLike(Place place, int position, Long permitId) {
        FeedbackEvent event = createEventWithDefaults(this, FeedbackType.OPENED, FeedbackEventMetadata.ActionType.SWIPE_NEXT, position, permitId, place, 16);
        if (event != null) {
            dispatch(event, false);
        }
    }

    @Override
    public void trackPlaceSave(Place place, int position, Long permitId) {
        FeedbackEvent event = createEventWithDefaults(this, FeedbackType.OPENED, FeedbackEventMetadata.ActionType.SWIPE_PREVIOUS, position, permitId, place, 16);
        if (event != null) {
            dispatch(event, false);
        }
    }

    @Override
    public void trackPlaceClose(Place place) {
        FeedbackEvent event = createEventWithDefaults(this, FeedbackType.UNLIKE, null, 0, null, place, 30);
        if (event != null) {
            dispatch(event, false);
        }
    }

    @Override
    public void trackPlaceOpen(Place place) {
        FeedbackEvent event = createEventWithDefaults(this, FeedbackType.OPENED, null, 0, null, place, 30);
        if (event != null) {
            dispatch(event, false);
        }
    }

    @Override
    public void trackPlaceComment(Place place, int position, String comment, long permitId) {
        // Calls buildEvent directly because createEventWithDefaults always passes a null comment;
        // the primitive permit id is boxed.
        FeedbackEvent event = buildEvent(FeedbackType.SHARE, FeedbackEventMetadata.ActionType.SHARE_BUTTON, position, permitId, comment, place);
        if (event != null) {
            dispatch(event, false);
        }
    }

    // Applies default values to the arguments flagged in mask
    public static FeedbackEvent createEventWithDefaults(TutorialFeedbackManager manager, FeedbackType type, FeedbackEventMetadata.ActionType actionType, int position, Long permitId, Place place, int mask) {
        // Bit 2 clears the action type, bit 4 the position and bit 8 the permit id, while bit 16
        // has no effect here. So mask 30 clears all three, and mask 16 clears none.
        if ((mask & 2) != 0) {
            actionType = null;
        }
        if ((mask & 4) != 0) {
            position = 0;
        }
        if ((mask & 8) != 0) {
            permitId = null;
        }
        return manager.buildEvent(type, actionType, position, permitId, null, place);
    }

    @Override
    public void trackFeedbackAction(Place place, FeedbackEventMetadata.ActionType actionType, int position, Long permitId) {
        FeedbackEvent event = createEventWithDefaults(this, FeedbackType.OPENED, actionType, position, permitId, place, 16);
        if (event != null) {
            dispatch(event, false);
        }
    }

    @Override
    public void trackPlaceHide(Place place) {
        FeedbackEvent event = createEventWithDefaults(this, FeedbackType.DISLIKE, null, 0, null, place, 30);
        if (event != null) {
            dispatch(event, false);
        }
    }

    @Override
    public void trackDuration(long campaignId, long creativeId) {
        // Overwrites any earlier ids, so later events are tagged with the latest campaign and
        // creative.
        this.campaignId = campaignId;
        this.creativeId = creativeId;
    }

    @Override
    public void trackPlaceReply(Place place, int position, Long permitId) {
        FeedbackEvent event = createEventWithDefaults(this, FeedbackType.OPENED, FeedbackEventMetadata.ActionType.CLOSE, position, permitId, place, 16);
        if (event != null) {
            // The reply event always goes through retryFeedback, which sends at once.
            dispatch(event, true);
        }
    }

    public final void dispatch(FeedbackEvent feedbackEvent, boolean immediately) {
        // Immediate events go through retryFeedback, others through submitFeedback; both get null
        // as the second argument.
        if (immediately) {
            this.sender.retryFeedback(feedbackEvent, null);
        } else {
            this.sender.submitFeedback(feedbackEvent, null);
        }
    }

    public final FeedbackEvent buildEvent(FeedbackType type, FeedbackEventMetadata.ActionType actionType, int position, Long permitId, String comment, Place place) {
        FeedbackEvent feedbackEvent;
        Long campaign = this.campaignId;
        Long creative = this.creativeId;
        if (campaign == null || creative == null) {
            feedbackEvent = null;
        } else {
            FeedbackEventMetadata feedbackEventMetadata = null;
            // Metadata is attached only when an action type is present or the event is STARTED, so
            // STARTED keeps position and permit id even with a null action, while events built
            // with mask 30 carry no metadata.
            if (actionType != null || type == FeedbackType.STARTED) {
                // Position is stored one-based: a position of 0 becomes 1.
                feedbackEventMetadata = new FeedbackEventMetadata(actionType, position + 1, permitId);
            }
            // The timestamp is taken when the event is built, not passed in by the caller.
            feedbackEvent = new FeedbackEvent(campaign.longValue(), creative.longValue(), place, type, java.time.ZonedDateTime.now(), feedbackEventMetadata, comment);
        }
        if (feedbackEvent == null) {
            Broadcaster logger = Logger2.root;
            logger.setTag("TutorialFeedbackManager");
            logger.debug("Невозможно создать FeedbackEvent, campaignId и creativeId не могуть быть == null. campaignId = " + this.campaignId + ", creativeId = " + this.creativeId + ".");
        }
        return feedbackEvent;
    }
}
