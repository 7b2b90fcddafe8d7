/*
 * A ListenerSet event whose invoke casts the listener to AnalyticsListener and calls getClass,
 * throwing on null.
 */
package app.analytics5;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class ToggleAction
implements ListenerSet.Event {
    public ToggleAction(AnalyticsListener.EventTime event, boolean flag) {}

    @Override
    public final void invoke(Object object) {
        ((AnalyticsListener)object).getClass();
    }
}
