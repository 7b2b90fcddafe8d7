/*
 * Builds a NetworkState snapshot from a ConnectivityManager's active network. connected and
 * notRoaming come from the active NetworkInfo, validated comes from the active network's
 * capabilities, and metered comes from ConnectivityManagerCompat.
 */
package app.cache2;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import androidx.core.net.ConnectivityManagerCompat;

import logging.Logger2;

import androidx.work.impl.utils.NetworkApi23;
import androidx.work.impl.utils.NetworkApi21;

import constraints.NetworkState;

public final class NetworkStateConstants {

    // Assigned in the static block so that reading it registers the logger tag.
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        Logger2.registerTag("NetworkStateTracker");
    }

    public static final NetworkState readNetworkState(ConnectivityManager connectivityManager) {

        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();

        // validated starts false and stays false when no capabilities are returned or when the
        // lookup throws SecurityException.
        boolean validated = false;
        try {
            Network active = NetworkApi23.getActiveNetworkCompat(connectivityManager);
            NetworkCapabilities caps = NetworkApi21.getNetworkCapabilitiesCompat(connectivityManager, active);
            if (caps != null) {
                validated = NetworkApi21.hasCapabilityCompat(caps, NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            }
        } catch (SecurityException e) {
            Logger2.getInstance().getClass();
            validated = false;
        }

        boolean metered = ConnectivityManagerCompat.isActiveNetworkMetered(connectivityManager);
        // With no active NetworkInfo, connected and notRoaming are both false.
        boolean notRoaming = info != null && !info.isRoaming();

        // The arguments go in the order connected, validated, metered, notRoaming.
        return new NetworkState(connected, validated, metered, notRoaming);
    }
}
