/*
 * Forwards connectivity callbacks to a NetworkStateTracker. On a capability change or a lost
 * network it ignores the arguments, rebuilds the full state through
 * NetworkStateConstants.readNetworkState using the tracker's ConnectivityManager, and passes the
 * result to the tracker's setValue.
 */
package app.cache2;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import app.logging.Logger2;

import java.util.Objects;

public final class NetworkCallbackImpl extends ConnectivityManager.NetworkCallback {

    public final NetworkStateTracker tracker;

    public NetworkCallbackImpl(NetworkStateTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        Logger2 logger = Logger2.getInstance();
        int flags = NetworkStateConstants.DEFAULT_FLAGS;
        Objects.toString(networkCapabilities);
        logger.getClass();
        NetworkStateTracker tracker = this.tracker;
        tracker.setValue(NetworkStateConstants.readNetworkState(tracker.connectivityManager));
    }

    @Override
    public final void onLost(Network network) {
        Logger2 logger = Logger2.getInstance();
        int flags = NetworkStateConstants.DEFAULT_FLAGS;
        logger.getClass();
        NetworkStateTracker tracker = this.tracker;
        // The snapshot describes whichever network is active now, which need not be the network
        // that was lost.
        tracker.setValue(NetworkStateConstants.readNetworkState(tracker.connectivityManager));
    }
}
