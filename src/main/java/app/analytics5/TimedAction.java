/*
 * A ListenerSet event whose invoke only casts the listener to AnalyticsListener and calls
 * getClass, which fails on a null listener.
 */
package app.analytics5;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class TimedAction
implements ListenerSet.Event {
    public TimedAction(AnalyticsListener.EventTime event, String name, long firstTime, long secondTime) {}

    @Override
    public final void invoke(Object object) {
        ((AnalyticsListener)object).getClass();
    }
}
