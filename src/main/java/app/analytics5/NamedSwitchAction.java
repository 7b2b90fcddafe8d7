/*
 * A ListenerSet event that branches on the kind given at construction, where kind 0 and every
 * other kind both cast the listener to AnalyticsListener and call getClass, so a null listener
 * throws and a non-AnalyticsListener fails the cast.
 */
package app.analytics5;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class NamedSwitchAction
implements ListenerSet.Event {
    public final int kind;

    public NamedSwitchAction(AnalyticsListener.EventTime event, String name, int kind) {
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
