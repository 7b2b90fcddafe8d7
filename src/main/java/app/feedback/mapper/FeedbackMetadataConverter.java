/*
 * Maps one FeedbackEventMetadata into a FeedbackMetadataRequest, sending the action type enum as
 * its string value and copying the index and both durations as they are.
 */
package app.feedback.mapper;

import inv.feature.sbercmsservice.api.domain.models.feedback.FeedbackEventMetadata;
import inv.feature.sbercmsservice.impl.data.requests.feedback.FeedbackMetadataRequest;

import converter.Converter;

public final class FeedbackMetadataConverter extends Converter<FeedbackEventMetadata, FeedbackMetadataRequest> {
    @Override
    public final FeedbackMetadataRequest convert(FeedbackEventMetadata metadata) {

        // metadata is dereferenced directly, so it must not be null. A null actionType becomes a
        // null string, and the boxed durations pass through even when null.
        FeedbackEventMetadata.ActionType actionType = metadata.actionType;
        String actionTypeStr = actionType != null ? actionType.getValue() : null;
        Long watchDuration = metadata.watchDuration;
        int index = metadata.index;

        Long fullDuration = metadata.fullDuration;
        return new FeedbackMetadataRequest(
                actionTypeStr,
                index,
                fullDuration,
                watchDuration
        );
    }
}
