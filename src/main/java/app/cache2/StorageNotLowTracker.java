/*
 * Keeps a Boolean that is true while device storage is reported okay and false once it is reported
 * low. While the tracker is active, BroadcastReceiverTracker registers for the two storage actions
 * chosen in createFilter, and onBroadcast maps each one to setValue. fetchValue derives a starting
 * value from the last matching sticky broadcast and defaults to true.
 */
package app.cache2;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.logging.Logger2;

import app.threading.MainThreadPosterImpl;

public final class StorageNotLowTracker extends BroadcastReceiverTracker {
    public StorageNotLowTracker(Context appContext, MainThreadPosterImpl poster) {
        super(appContext, poster);
    }

    @Override
    public final IntentFilter createFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_DEVICE_STORAGE_OK);
        filter.addAction(Intent.ACTION_DEVICE_STORAGE_LOW);
        return filter;
    }

    @Override
    public final void onBroadcast(Intent intent) {
        if (intent.getAction() == null) {
            return;
        }

        Logger2 logger = Logger2.getInstance();
        int flags = StorageNotLowConstants.DEFAULT_FLAGS;
        intent.getAction();
        logger.getClass();

        String action = intent.getAction();
        if (action != null) {
            // The hash only selects a case and equals confirms it, so an action that collides with
            // one of these hashes, or matches neither, leaves the value unchanged.
            switch (action.hashCode()) {
                case -730838620:
                    if (action.equals(Intent.ACTION_DEVICE_STORAGE_OK)) {
                        setValue(Boolean.TRUE);
                        return;
                    }
                    return;
                case -1181163412:
                    if (action.equals(Intent.ACTION_DEVICE_STORAGE_LOW)) {
                        setValue(Boolean.FALSE);
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public final Object fetchValue() {
        IntentFilter filter = createFilter();
        // Reusing createFilter keeps the first read and the live updates on the same two actions.
        // The null receiver only fetches the latest sticky intent and registers nothing.
        Intent intent = appContext.registerReceiver(null, filter);

        // Without a sticky storage broadcast the storage is taken as not low.
        if (intent == null || intent.getAction() == null) {
            return Boolean.TRUE;
        }

        String action = intent.getAction();
        if (action == null) {
            return Boolean.FALSE;
        }

        // The last sticky broadcast decides the value: low maps to false and okay maps to true,
        // the same as in onBroadcast.
        switch (action) {
            case Intent.ACTION_DEVICE_STORAGE_LOW:
                return Boolean.FALSE;

            case Intent.ACTION_DEVICE_STORAGE_OK:
                return Boolean.TRUE;

            default:
                return Boolean.FALSE;
        }
    }
}
