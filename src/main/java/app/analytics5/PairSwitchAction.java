/*
 * A ListenerSet event whose invoke switches on the stored kind, though case 0 and the default run
 * the same AnalyticsListener cast and getClass call, which throws NullPointerException for a null
 * listener.
 */
package app.analytics5;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class PairSwitchAction
implements ListenerSet.Event {
    public final int kind;

    public PairSwitchAction(AnalyticsListener.EventTime event, int value, int kind) {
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
