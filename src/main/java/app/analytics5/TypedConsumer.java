package app.analytics5;

import media.decoder.DecoderStats;
import mediautil.ListenerGroup;

public final class TypedConsumer implements ListenerGroup.ScrollListener {

    public final int kind;

    /**
     * Only kind is kept. invoke just null-checks the listener it is given.
     */
    public TypedConsumer(int kind, AnalyticsListener.EventTime eventTime, DecoderStats counters) {
        this.kind = kind;
    }

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }
}
