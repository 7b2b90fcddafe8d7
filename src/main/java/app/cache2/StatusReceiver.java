/*
 * Relays every broadcast it receives, whatever its action or Context, to the tracker's
 * onBroadcast, which filters actions and maps them to values.
 */
package app.cache2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class StatusReceiver extends BroadcastReceiver {

    public final BroadcastReceiverTracker<Object> tracker;

    public StatusReceiver(BroadcastReceiverTracker<Object> tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        tracker.onBroadcast(intent);
    }
}
