/*
 * Keeps a Boolean that is true while the battery is reported okay and false once it is reported
 * low. While the tracker is active, BroadcastReceiverTracker registers for the two actions chosen
 * in createFilter, and onBroadcast maps each one to setValue. fetchValue reads a starting value
 * from the sticky battery-changed intent without registering a receiver.
 */
package app.cache2;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.logging.Logger2;

import app.threading.MainThreadPosterImpl;

public final class BatteryChargingTracker extends BroadcastReceiverTracker {

    public BatteryChargingTracker(Context appContext, MainThreadPosterImpl poster) {
        super(appContext, poster);
    }

    @Override
    public final IntentFilter createFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.BATTERY_OKAY");
        filter.addAction("android.intent.action.BATTERY_LOW");
        return filter;
    }

    @Override
    public final void onBroadcast(Intent intent) {
        if (intent.getAction() == null) {
            return;
        }

        Logger2 logger = Logger2.getInstance();
        int flags = BatteryNotLowTrackerConstants.DEFAULT_FLAGS;
        intent.getAction();
        logger.getClass();

        String action = intent.getAction();
        if (action != null) {
            // The hash only selects a case and equals confirms it, so an action that collides with
            // one of these hashes, or matches neither, leaves the value unchanged.
            switch (action.hashCode()) {
                case -1980154005:
                    if (action.equals("android.intent.action.BATTERY_OKAY")) {
                        setValue(Boolean.TRUE);
                        return;
                    }
                    return;
                case 490310653:
                    if (action.equals("android.intent.action.BATTERY_LOW")) {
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
        IntentFilter filter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
        // A null receiver makes registerReceiver only return the latest sticky intent matching the
        // filter, or null, so there is nothing to unregister.
        Intent batteryIntent = appContext.registerReceiver(null, filter);

        if (batteryIntent == null) {
            Logger2 logger = Logger2.getInstance();
            int flags = BatteryNotLowTrackerConstants.DEFAULT_FLAGS;
            logger.getClass();
            return Boolean.FALSE;
        }

        int status = batteryIntent.getIntExtra("status", -1);
        int level = batteryIntent.getIntExtra("level", -1);
        int scale = batteryIntent.getIntExtra("scale", -1);

        // Missing extras both default to -1, and -1/-1 = 1.0 gives true. Level 10 of scale 100
        // gives 0.10, which is true only when status is 1. Scale 0 gives Infinity, which is true,
        // or NaN when level is also 0, which is false.
        float batteryPct = (float) level / (float) scale;

        return status == 1 ||              // status unknown
                batteryPct > 0.15f;                 // above 15%
    }
}
