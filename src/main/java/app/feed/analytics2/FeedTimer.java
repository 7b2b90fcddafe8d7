/*
 * Times each FeedType separately through start, stop and reset, and returns a measured duration as
 * a long.
 */
package app.feed.analytics2;

public interface FeedTimer {
    long measureDuration(FeedType feedType);

    void resetTiming(FeedType feedType);

    void startTiming(FeedType feedType);

    void stopTiming(FeedType feedType);
}
