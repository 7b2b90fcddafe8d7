/*
 * Builds four trackers that share one MainThreadPosterImpl. Each tracker gets the application
 * context of the passed Context, never the passed Context itself. The fields are typed by value:
 * Boolean for the two low/okay trackers, NetworkState for the network tracker, and chargingTracker
 * keeps its concrete class.
 */
package app.cache2;

import android.content.Context;

import app.threading.MainThreadPosterImpl;

import constraints.NetworkState;

public final class TrackerRegistry {

    public final ListenableCache<Boolean> batteryLowTracker;
    public final BatteryChargingTracker chargingTracker;
    public final ListenableCache<NetworkState> networkStateTracker;
    public final ListenableCache<Boolean> storageNotLowTracker;

    public TrackerRegistry(Context appContext, MainThreadPosterImpl poster) {
        this.batteryLowTracker = new BatteryNotLowTracker(appContext.getApplicationContext(), poster);
        // The value of chargingTracker follows the battery okay and battery low broadcasts, as
        // BatteryChargingTracker.onBroadcast shows.
        this.chargingTracker = new BatteryChargingTracker(appContext.getApplicationContext(), poster);
        Context applicationContext = appContext.getApplicationContext();
        int flags = NetworkStateConstants.DEFAULT_FLAGS;
        this.networkStateTracker = new NetworkStateTracker(applicationContext, poster);
        this.storageNotLowTracker = new StorageNotLowTracker(appContext.getApplicationContext(), poster);
    }
}
