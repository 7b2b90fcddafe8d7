/*
 * ListenerSet event that keeps only its kind. Invoking it casts the listener to AnalyticsListener
 * and does nothing more, so a listener of another type throws ClassCastException; the event time
 * and decoder counters are discarded.
 */
package app.analytics5;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.util.ListenerSet;

public final class TypedConsumer implements ListenerSet.Event {

    public final int kind;

    public TypedConsumer(int kind, AnalyticsListener.EventTime eventTime, DecoderCounters counters) {
        this.kind = kind;
    }

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }
}
