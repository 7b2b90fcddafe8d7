/*
 * Reads the device's connection type and IP address through Android's ConnectivityManager and
 * WifiManager and java.net interfaces. getNetworkType first checks the transports of the active
 * network and falls back to the older NetworkInfo type, returning "WIFI", "CELLULAR" or null.
 * getDeviceIpAddress chooses the Wi-Fi path (the WifiInfo address formatted byte by byte) or the
 * mobile path (first non-loopback interface address) from the active network's legacy type.
 * Missing permission and socket errors are logged and give null.
 */
package ru.pellalor.platform.clickstream.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import ru.pellalor.platform.clickstream.utils.log.ClkstrLogger;

import androidx.core.content.ContextCompat;

@SuppressLint("MissingPermission") public final class NetworkUtils {

    private static final String TAG = "NetworkUtils";
    private static final String WIFI = "WIFI";
    private static final String MOBILE_NETWORK = "CELLULAR";

    private static final String WIFI_STATE_UNAVAILABLE_MESSAGE = "WifiInfo is unavailable!";

    private NetworkUtils() {
        throw new IllegalStateException("Can not create an instance");
    }

    /**
     * Any exception from the permission check is logged and read as not granted.
     */
    private static boolean checkWifiStatePermission(@NonNull final Context context) {
        try {
            return PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_WIFI_STATE);
        } catch (Exception e) {
            ClkstrLogger.INSTANCE.error(TAG, "Permission check failed: " + Manifest.permission.ACCESS_WIFI_STATE, e);
            return false;
        }
    }

    public static String formatIpAddressUnNetworkOrder(int ipAddress) {
        return (ipAddress & 0xFF)
                + "." + ((ipAddress >>= 8) & 0xFF)
                + "." + ((ipAddress >>= 8) & 0xFF)
                + "." + (ipAddress >>> 8 & 0xFF);
    }

    /**
     * Wi-Fi is checked before cellular, so a network with both transports reports "WIFI"; other
     * transports give null.
     */
    @Nullable
    private static String getConnectionTypeWithNewWay(ConnectivityManager connectivityManager, @NonNull Network network) {
        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
        if (networkCapabilities == null) {
            return null;
        } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return WIFI;
        } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return MOBILE_NETWORK;
        }
        return null;
    }

    /**
     * Получение первого не-loopback ip адреса при использовании сотовой сети.
     *
     * @return инет адрес или null
     */
    @Nullable public static String getDeviceIPMobileData() {
        // Takes the first non-loopback address of any interface in enumeration order, which may be
        // an IPv6 address.
        try {
            Enumeration<NetworkInterface> enumeration = NetworkInterface.getNetworkInterfaces();
            while (enumeration.hasMoreElements()) {
                NetworkInterface networkInterface = enumeration.nextElement();
                Enumeration<InetAddress> inetAddresses = networkInterface.getInetAddresses();
                while (inetAddresses.hasMoreElements()) {
                    InetAddress inetAddress = inetAddresses.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
            ClkstrLogger.INSTANCE.error(TAG, "Во время получения ip адреса произошла ошибка", ex);
        }
        return null;
    }

    /**
     * Получение инет адреса при использовании Wi-Fi.
     *
     * @param context контекст, в котором вызывается
     * @return инет адрес или null
     */
    public static String getDeviceIPWiFiData(@Nullable Context context) {
        if (context == null) return null;

        final WifiInfo wifiInfo = getWifiConnectionInfo(context);
        if (null != wifiInfo) {
            return formatIpAddressUnNetworkOrder(wifiInfo.getIpAddress());
        }
        return null;
    }

    public static WifiInfo getWifiConnectionInfo(@NonNull final Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Both a missing WifiManager and a denied ACCESS_WIFI_STATE permission are logged and give
        // null.
        if (null != wifiManager && checkWifiStatePermission(context.getApplicationContext())) {
            try {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                return wifiInfo;
            } catch (SecurityException e) {
                ClkstrLogger.INSTANCE.error(TAG, WIFI_STATE_UNAVAILABLE_MESSAGE, e);
                return null;
            }
        } else {
            ClkstrLogger.INSTANCE.error(TAG, WIFI_STATE_UNAVAILABLE_MESSAGE);
            return null;
        }
    }

    public static String getNetworkTypeWithNewWay(@NonNull ConnectivityManager connectivityManager) {
        if (connectivityManager.getActiveNetwork() != null) {
            return getConnectionTypeWithNewWay(connectivityManager,
                    connectivityManager.getActiveNetwork());
        }
        return null;
    }

    @Nullable public static String getNetworkType(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (null != connectivityManager) {
            String connectivity;
            // A null here, meaning no active network or no Wi-Fi or cellular transport, falls
            // through to the legacy NetworkInfo check.
            if ((connectivity = getNetworkTypeWithNewWay(connectivityManager)) != null) {
                return connectivity;
            }
            final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

            if (null != networkInfo) {
                // Network types other than Wi-Fi and mobile fall out of the switch and give null.
                switch (networkInfo.getType()) {
                    case ConnectivityManager.TYPE_WIFI:
                        return WIFI;
                    case ConnectivityManager.TYPE_MOBILE:
                        return MOBILE_NETWORK;
                }
           }
        }
        return null;
    }

    @Nullable public static String getDeviceIpAddress(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo info = cm.getActiveNetworkInfo();

            info = cm.getActiveNetworkInfo();
            if (info != null) {
                // Only a connected Wi-Fi or mobile network yields an address; other types and
                // disconnected networks give null.
                if (info.isConnected()) {
                    switch (info.getType()) {
                        case ConnectivityManager.TYPE_WIFI:
                            return getDeviceIPWiFiData(context);
                        case ConnectivityManager.TYPE_MOBILE:
                            return getDeviceIPMobileData();
                        default: break;
                    }
                }
            }
        }
        return null;
    }

}
