/*
 * Listener event that keeps only the Callback load data from a failed load and passes it to each
 * AnalyticsListener through onMetadata; the event time, payload, IOException and flag given to the
 * constructor are not stored.
 */
package app.analytics5;

import java.io.IOException;

import mediasource.Callback;
import mediasource.Payload;
import mediautil.ListenerGroup;

public final class LoadErrorNotifier implements ListenerGroup.ScrollListener {

    public final Callback payload;

    public LoadErrorNotifier(AnalyticsListener.EventTime eventTime, Payload payload, Callback loadData, IOException error, boolean flag) {
        this.payload = loadData;
    }

    @Override
    public final void invoke(Object obj) {
        Callback loadData = this.payload;
        ((AnalyticsListener) obj).onMetadata(loadData);
    }
}
