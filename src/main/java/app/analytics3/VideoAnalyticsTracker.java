/*
 * Turns each player event into an analytics event name plus a parameter map, and sends both
 * through the inherited sendSimpleEvent. Most names are the media type's enum name followed by a
 * fixed suffix, such as Video Started, but rotate and close clicks always use fixed Video names.
 * Every map starts from buildParams, which begins with getUserQualifications, so the current
 * userStatus goes out with each event. Pause, close and stop then add two timing entries, and
 * speed adds one.
 */
package app.analytics3;

import app.analytics2.AnalyticsEventTracker;

import user.agreements.UserLevelState;

import inv.player.presentation.data.MediaType;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class VideoAnalyticsTracker extends AnalyticsEventTracker implements AnalyticsTracker {

    /**
     * Read again on every event by getUserQualifications rather than cached, so a status change
     * shows up on the next event sent.
     */
    public final UserLevelState userStatus;

    public VideoAnalyticsTracker(UserLevelState userStatus) {
        super();
        this.userStatus = userStatus;
    }

    @Override
    public void trackError(MediaType mediaType, String param, String name) {
        String eventName = mediaType.name() + " Error";

        Map params = buildParams(mediaType, param, name);
        sendSimpleEvent(eventName, params);
    }

    @Override
    public void trackPauseClick(MediaType mediaType, String param, String name, String timeSpent, String totalTime) {
        String eventName = mediaType.name() + " Pause Click";

        // Copies the base map into a new builder because buildParams returns a finished read-only
        // map; the timing keys are put after it, so they would replace any equal keys from the
        // base.
        Map params = MapsKt.createMapBuilder();
        params.putAll(buildParams(mediaType, param, name));
        params.put("Timespent", timeSpent);
        params.put("Total time", totalTime);

        sendSimpleEvent(eventName, MapsKt.build(params));
    }

    @Override
    public void trackRotateClick(String param, String name) {
        Map params = buildParams(MediaType.Video, param, name);
        sendSimpleEvent("Video Rotate Click", params);
    }

    @Override
    public void trackCloseClick(String param, String name, String timeSpent, String totalTime) {
        Map params = MapsKt.createMapBuilder();
        params.putAll(buildParams(MediaType.Video, param, name));
        params.put("Timespent", timeSpent);
        params.put("Total time", totalTime);

        sendSimpleEvent("Video Close Click", MapsKt.build(params));
    }

    @Override
    public void trackStart(MediaType mediaType, String param, String name) {
        String eventName = mediaType.name() + " Started";
        Map params = buildParams(mediaType, param, name);

        sendSimpleEvent(eventName, params);
    }

    /**
     * Builds the shared base map: the qualification entry first, then place and name entries keyed
     * by the media type's string form joined to Place or Name. With mediaType printing as Video,
     * param feed and name null, this gives the qualification entry plus VideoPlace=feed and no
     * VideoName key.
     */
    public final Map buildParams(MediaType mediaType, String param, String name) {
        Map builder = MapsKt.createMapBuilder();
        builder.putAll(getUserQualifications());

        // A null param or name leaves its key out entirely instead of sending a null value.
        if (param != null) {
            builder.put(mediaType + "Place", param);
        }
        if (name != null) {
            builder.put(mediaType + "Name", name);
        }
        return MapsKt.build(builder);
    }

    @Override
    public void trackSpeedClick(MediaType mediaType, String param, String name, float speed) {
        String eventName = mediaType.name() + " Speed Click";

        Map params = MapsKt.createMapBuilder();
        params.putAll(buildParams(mediaType, param, name));
        // The float goes out as text, so 1.5f becomes 1.5 and 2f becomes 2.0.
        params.put("Speed", String.valueOf(speed));

        sendSimpleEvent(eventName, MapsKt.build(params));
    }

    @Override
    public void trackEnd(MediaType mediaType, String param, String name) {
        String eventName = mediaType.name() + " Ended";
        Map params = buildParams(mediaType, param, name);
        sendSimpleEvent(eventName, params);
    }

    /**
     * Returns a fresh mutable map on each call with one Param1 entry holding the Boolean from
     * userStatus.isQualified().
     */
    @Override
    public Map<String, Object> getUserQualifications() {
        return MapsKt.mutableMapOf(
                TuplesKt.to("Param1", userStatus.isQualified())
        );
    }

    @Override
    public void trackStop(MediaType mediaType, String param, String name, String timeSpent, String totalTime) {
        String eventName = mediaType.name() + " Stopped";

        Map params = MapsKt.createMapBuilder();
        params.putAll(buildParams(mediaType, param, name));
        params.put("Timespent", timeSpent);
        params.put("Total time", totalTime);

        sendSimpleEvent(eventName, MapsKt.build(params));
    }

    @Override
    public void trackPlayClick(MediaType mediaType, String param, String name) {
        String eventName = mediaType.name() + " Play Click";
        Map params = buildParams(mediaType, param, name);

        sendSimpleEvent(eventName, params);
    }
}
