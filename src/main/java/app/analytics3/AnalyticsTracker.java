/*
 * Declares the playback events a media player reports: start, end, stop, error, and play, pause,
 * speed, rotate and close clicks. Each call carries a place and a name, and pause, close and stop
 * also pass time spent and total time as strings.
 */
package app.analytics3;

import inv.player.presentation.data.MediaType;

public interface AnalyticsTracker {
    void trackError(MediaType mediaType, String param, String name);

    void trackPauseClick(MediaType mediaType, String param, String name, String timeSpent, String totalTime);

    void trackRotateClick(String param, String name);

    void trackCloseClick(String param, String name, String timeSpent, String totalTime);

    void trackStart(MediaType mediaType, String param, String name);

    void trackSpeedClick(MediaType mediaType, String param, String name, float speed);

    void trackEnd(MediaType mediaType, String param, String name);

    void trackStop(MediaType mediaType, String param, String name, String timeSpent, String totalTime);

    void trackPlayClick(MediaType mediaType, String param, String name);
}
