package app.callback2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.ParameterType;

import app.telemetry.SignalException;

public final class VpnConnectionParameter extends FingerprintParameter {
    public final Context context;

    public VpnConnectionParameter(Context context) {
        super(ParameterType.VpnConnection);
        this.context = context;
    }

    @Override
    public final Serializable collectValue() throws SignalException {
        ConnectivityManager manager = (ConnectivityManager) this.context.getSystemService("connectivity");
        boolean result = false;
        if (manager != null) {
            Network network = manager.getActiveNetwork();
            NetworkCapabilities capabilities = manager.getNetworkCapabilities(network);
            // 4 = NetworkCapabilities.TRANSPORT_VPN
            if (capabilities != null && capabilities.hasTransport(4)) {
                result = true;
            }
        }

        return result;
    }
}
