/*
 * Times each FeedType in uptime milliseconds through one map of start points: stopTiming stores
 * the current uptime only if the key has none, startTiming deletes the entry, and measureDuration
 * returns now minus the stored point, or 0 when absent. resetTiming calls both in that order, so
 * it always restarts from now.
 */
package analytics3;

import android.os.SystemClock;

import java.util.HashMap;

import app.feed.analytics2.FeedTimer;
import app.feed.analytics2.FeedType;

public final class ElapsedTimer implements FeedTimer {
    public final HashMap<FeedType, Long> startTimes = new HashMap<>();

    @Override // app.feed.analytics2.FeedTimer
    public final long measureDuration(FeedType timerKey) {
        Long startTime = this.startTimes.get(timerKey);
        // Example: a stored 1000 with the uptime now at 4500 gives 3500.
        return startTime != null ? SystemClock.uptimeMillis() - startTime.longValue() : 0L;
    }

    @Override // app.feed.analytics2.FeedTimer
    public final void resetTiming(FeedType timerKey) {
        startTiming(timerKey);
        stopTiming(timerKey);
    }

    @Override // app.feed.analytics2.FeedTimer
    public final void startTiming(FeedType timerKey) {
        this.startTimes.remove(timerKey);
    }

    @Override // app.feed.analytics2.FeedTimer
    public final void stopTiming(FeedType timerKey) {
        HashMap<FeedType, Long> hashMap = this.startTimes;
        if (!hashMap.containsKey(timerKey)) {
            hashMap.put(timerKey, Long.valueOf(SystemClock.uptimeMillis()));
        }
    }
}
