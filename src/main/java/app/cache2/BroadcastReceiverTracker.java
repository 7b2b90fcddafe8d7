/*
 * Base class for trackers whose value comes from broadcasts. onActive registers the single
 * StatusReceiver held in receiver, using the subclass's createFilter, and onInactive unregisters
 * that same instance. The receiver hands each intent back to the subclass's onBroadcast.
 */
package app.cache2;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.logging.Logger2;

import app.threading.MainThreadPosterImpl;

public abstract class BroadcastReceiverTracker<T> extends ListenableCache<T> {
    public final StatusReceiver receiver = new StatusReceiver((BroadcastReceiverTracker<Object>) this);

    public BroadcastReceiverTracker(Context appContext, MainThreadPosterImpl poster) {
        super(appContext, poster);
    }

    public abstract IntentFilter createFilter();

    public abstract void onBroadcast(Intent intent);

    @Override
    public final void onActive() {
        Logger2 logger = Logger2.getInstance();
        int flags = BroadcastTrackerConstants.DEFAULT_FLAGS;
        logger.getClass();
        IntentFilter filter = createFilter();
        appContext.registerReceiver(receiver, filter);
    }

    @Override
    public final void onInactive() {
        Logger2 logger = Logger2.getInstance();
        int flags = BroadcastTrackerConstants.DEFAULT_FLAGS;
        logger.getClass();
        // Context.unregisterReceiver throws IllegalArgumentException when this receiver is not
        // registered, so each onInactive must follow a matching onActive.
        appContext.unregisterReceiver(receiver);
    }
}
