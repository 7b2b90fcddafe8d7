/*
 * Turns a FeedbackEvents batch into one FeedbackEventsRequest. Each event becomes a
 * FeedbackEventRequest whose enum fields are sent as their string values and whose event time is
 * formatted as text. Metadata is copied only when present, using the same field mapping as
 * FeedbackMetadataConverter. A single ApplicationRequest is built once from the batch's app
 * version and shared by every event request, and events keep their source order.
 */
package app.feedback.mapper;

import feedback.FeedbackEvents;

import util.time.DateFormatters;
import inv.feature.sbercmsservice.api.domain.models.feedback.FeedbackEvent;
import inv.feature.sbercmsservice.api.domain.models.feedback.FeedbackEventMetadata;
import inv.feature.sbercmsservice.impl.data.requests.feedback.ApplicationRequest;
import inv.feature.sbercmsservice.impl.data.requests.feedback.FeedbackEventRequest;
import inv.feature.sbercmsservice.impl.data.requests.feedback.FeedbackEventsRequest;
import inv.feature.sbercmsservice.impl.data.requests.feedback.FeedbackMetadataRequest;

import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import converter.Converter;

public final class FeedbackEventsConverter extends Converter<FeedbackEvents, FeedbackEventsRequest> {
    public final FeedbackMetadataConverter metadataConverter;
    public final ApplicationRequestConverter requestConverter;

    /** [Converter] for [FeedbackEvents] to [FeedbackEventsRequest], attaching the [ApplicationRequest] to each event. */
    public FeedbackEventsConverter(
            FeedbackMetadataConverter metadataConverter,
            ApplicationRequestConverter requestConverter
    ) {
        this.metadataConverter = metadataConverter;
        this.requestConverter = requestConverter;
    }

    @Override
    public final FeedbackEventsRequest convert(FeedbackEvents events) {
        // The pattern gives millisecond precision plus a numeric offset, so a time of 14:05:09.120
        // at offset +03:00 renders its time part as T14:05:09.120+0300.
        DateTimeFormatter formatter = DateFormatters.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        String appVersion = events.getAppVersion();
        // This is converted once per batch rather than once per event, so every request in the
        // list holds the same ApplicationRequest instance.
        ApplicationRequest application = this.requestConverter.convert(appVersion);
        Iterable<FeedbackEvent> list = events.getEvents();

        // collectionSizeOrDefault presizes the list to the event count when the events form a
        // Collection, and uses 10 otherwise.
        List<FeedbackEventRequest> requests = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));


        for (FeedbackEvent event : list) {
            long campaignId = event.getCampaignId();
            long creativeId = event.getCreativeId();
            String place = event.getPlace().getValue();
            String eventTime = event.getEventTime().format(formatter);
            String type = event.getType().getValue();
            FeedbackEventMetadata metadata = event.getMetadata();
            // This stays null for events without metadata, and the event request then carries null
            // metadata instead of failing.
            FeedbackMetadataRequest metadataRequest = null;
            if (metadata != null) {
                FeedbackEventMetadata.ActionType actionType = metadata.actionType;
                // A missing action type is sent as a null string.
                String actionTypeStr = actionType != null ? actionType.getValue() : null;
                Long watchDuration = metadata.watchDuration;
                int index = metadata.index;
                Long fullDuration = metadata.fullDuration;
                // The constructor order is action type, index, fullDuration, then watchDuration,
                // which differs from the order the fields are read in.
                FeedbackMetadataRequest metadataRequest2 = new FeedbackMetadataRequest(
                        actionTypeStr,
                        index,
                        fullDuration,
                        watchDuration
                );

                metadataRequest = metadataRequest2;
            }
            String detail = event.getDetail();
            // The argument order is campaign, creative, place, type, then the formatted time, so
            // place comes before type.
            requests.add(new FeedbackEventRequest(
                    campaignId,
                    creativeId,
                    place,
                    type,
                    eventTime,
                    application,
                    metadataRequest,
                    detail
            ));
        }
        return new FeedbackEventsRequest(requests);
    }
}
