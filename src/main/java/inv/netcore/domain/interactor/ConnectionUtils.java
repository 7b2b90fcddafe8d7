/*
 * Helpers for connectivity checks and analytics logging. getInternetStatus returns AVAILABLE only
 * when a network is given, the ConnectivityManager returns capabilities for it, and those include
 * internet access; every other case is UNAVAILABLE. logEvent builds an AnalyticsEvent with no
 * flags and empty extras from the non-null map entries and passes it to the static listener in
 * AnalyticsEventListener when one is set.
 */
package inv.netcore.domain.interactor;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import inv.library.analytics.api.domain.AnalyticsEvent;
import inv.library.analytics.api.domain.AnalyticsEventListener;

import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import app.clicks.DateParser;

public final class ConnectionUtils {
    public static final ConnectionInteractor.InternetStatus getInternetStatus(ConnectivityManager connectivityManager, Network network) {
        if (network == null) {
            return ConnectionInteractor.InternetStatus.UNAVAILABLE;
        }
        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
        if (networkCapabilities == null) {
            return ConnectionInteractor.InternetStatus.UNAVAILABLE;
        }
        // 12 is NET_CAPABILITY_INTERNET
        if (networkCapabilities.hasCapability(12)) {
            return ConnectionInteractor.InternetStatus.AVAILABLE;
        }
        return ConnectionInteractor.InternetStatus.UNAVAILABLE;
    }

    public static final void logEvent(String str, Map<String, String> map) {
        EnumSet flags = EnumSet.noneOf(AnalyticsEvent.Flag.class);
        LinkedHashMap params = new LinkedHashMap();
        LinkedHashMap extras = new LinkedHashMap();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            // Null values are left out of params, e.g. {status=AVAILABLE, x=null} yields params
            // {status=AVAILABLE}.
            if (value != null) {
                params.put(key, value);
            } else {
                params.remove(key);
            }
        }
        AnalyticsEvent analyticsEvent = new AnalyticsEvent(str, flags, params, extras);
        Function1 listener = AnalyticsEventListener.eventListener;
        // With no listener registered the event is dropped without error.
        if (listener != null) {
            listener.invoke(analyticsEvent);
        }
    }
}
