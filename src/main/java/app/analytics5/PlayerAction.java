/*
 * A ListenerSet event whose invoke casts its argument to AnalyticsListener and calls getClass,
 * which throws NullPointerException for a null listener.
 */
package app.analytics5;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class PlayerAction
implements ListenerSet.Event {
    public PlayerAction(AnalyticsListener.EventTime event, MediaItem item, int value) {}

    @Override
    public final void invoke(Object object) {
        ((AnalyticsListener)object).getClass();
    }
}
