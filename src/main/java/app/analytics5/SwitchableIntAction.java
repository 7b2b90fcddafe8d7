/*
 * A ListenerSet event that keeps only the kind from its constructor, and both invoke branches,
 * kind 0 and any other value, cast the listener to AnalyticsListener and call getClass.
 */
package app.analytics5;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class SwitchableIntAction
implements ListenerSet.Event {
    public final int kind;

    public SwitchableIntAction(AnalyticsListener.EventTime event, int kind) {
        this.kind = kind;
    }

    @Override
    public final void invoke(Object object) {
        switch (this.kind) {
            case 0: {
                ((AnalyticsListener)object).getClass();
                return;
            }
            default: {
                ((AnalyticsListener)object).getClass();
                return;
            }
        }
    }
}
