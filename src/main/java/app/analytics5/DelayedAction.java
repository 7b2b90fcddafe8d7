package app.analytics5;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class DelayedAction
implements ListenerSet.Event {
    public final int kind;
    public final AnalyticsListener.EventTime primary;
    public final int secondary;
    public final long time;

    public DelayedAction(AnalyticsListener.EventTime event, int count, long time, long otherTime, int kind) {
        this.kind = kind;
        this.primary = event;
        this.secondary = count;
        this.time = time;
    }

    @Override
    public final void invoke(Object object) {
        // Kind 0 does nothing beyond a null check; any other kind passes the event, the count and
        // the first time to onDroppedVideoFrames.
        switch (this.kind) {
            case 0: {
                ((AnalyticsListener)object).getClass();
                return;
            }
            default: {
                long time = this.time;
                ((AnalyticsListener)object).onDroppedVideoFrames(this.primary, this.secondary, time);
                return;
            }
        }
    }
}
