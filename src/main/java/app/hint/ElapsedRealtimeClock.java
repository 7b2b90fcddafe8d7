/*
 * Reads SystemClock.elapsedRealtime: milliseconds since boot, deep sleep included.
 */
package app.hint;

import android.os.SystemClock;

public final class ElapsedRealtimeClock implements ElapsedTimeSource {
    @Override
    public long getElapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }
}
