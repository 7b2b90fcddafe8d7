/*
 * Keeps a NetworkState value for the device's active network. While active it has one
 * NetworkCallbackImpl registered with the system ConnectivityManager, and that callback pushes
 * fresh snapshots through setValue. fetchValue builds a snapshot on demand through the same
 * NetworkStateConstants.readNetworkState. onActive and onInactive register and unregister the same
 * callback instance.
 */
package app.cache2;

import android.content.Context;
import android.net.ConnectivityManager;

import app.logging.Logger2;

import app.process.NetworkCallbackRegistration;
import app.process.NetworkCompat;

import app.threading.MainThreadPosterImpl;

public final class NetworkStateTracker extends ListenableCache {

    /**
     * Field initializers run after the super constructor returns, so this reads appContext only
     * after super(appContext, poster) has run.
     */
    public final ConnectivityManager connectivityManager =
            (ConnectivityManager) this.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);

    /**
     * The callback holds this tracker, and the same instance must reach both the register and the
     * unregister call.
     */
    public final NetworkCallbackImpl networkCallback = new NetworkCallbackImpl(this);

    public NetworkStateTracker(Context appContext, MainThreadPosterImpl poster) {
        super(appContext, poster);
    }

    @Override
    public final void onActive() {
        try {
            Logger2 logger = Logger2.getInstance();
            int flags = NetworkStateConstants.DEFAULT_FLAGS;
            logger.getClass();
            NetworkCallbackRegistration.registerNetworkCallback(connectivityManager, networkCallback);
        } catch (IllegalArgumentException e) {
            Logger2 logger = Logger2.getInstance();
            int flags = NetworkStateConstants.DEFAULT_FLAGS;
            logger.getClass();
        } catch (SecurityException e) {
            Logger2 logger = Logger2.getInstance();
            int flags = NetworkStateConstants.DEFAULT_FLAGS;
            logger.getClass();
        }
    }

    @Override
    public final void onInactive() {
        try {
            Logger2 logger = Logger2.getInstance();
            int flags = NetworkStateConstants.DEFAULT_FLAGS;
            logger.getClass();
            NetworkCompat.unregisterNetworkCallback(connectivityManager, networkCallback);
        } catch (IllegalArgumentException e) {
            Logger2 logger = Logger2.getInstance();
            int flags = NetworkStateConstants.DEFAULT_FLAGS;
            logger.getClass();
        } catch (SecurityException e) {
            Logger2 logger = Logger2.getInstance();
            int flags = NetworkStateConstants.DEFAULT_FLAGS;
            logger.getClass();
        }
    }

    @Override
    public final Object fetchValue() {
        return NetworkStateConstants.readNetworkState(connectivityManager);
    }
}
