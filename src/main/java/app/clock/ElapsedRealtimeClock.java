/*
 * Reads milliseconds since boot, which count deep sleep and don't jump when the wall clock is
 * changed.
 */
package app.clock;

import android.os.SystemClock;

public final class ElapsedRealtimeClock implements Clock2 {

    @Override
    public long currentMillis() {
        return SystemClock.elapsedRealtime();
    }
}
