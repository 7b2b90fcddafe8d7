package app.callback2;

import android.annotation.SuppressLint;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;

import app.telemetry.GeneralSignalException;
import app.telemetry.SignalException;

import java.io.Serializable;
import java.net.InetAddress;
import java.util.List;

import app.scopes.ViewModelScopes;
import zone.bi.mobile.fingerprint.api.ParameterType;

public final class DnsServersCollector extends BaseCollector {

    @NonNull
    public final ConnectivityManager connectivityManager;

    static {
        ViewModelScopes.decode(new byte[]{});
        ViewModelScopes.decode(new byte[]{});
        ViewModelScopes.decode(new byte[]{});
        ViewModelScopes.decode(new byte[]{});
    }

    public DnsServersCollector(@NonNull ConnectivityManager connectivityManager) {
        super(ParameterType.DnsIP);
        this.connectivityManager = connectivityManager;
    }

    @Override
    public final Serializable collect() throws SignalException {
        ViewModelScopes.decode(new byte[]{});
        try {
            String servers = getDnsServers();

            // Drop the trailing separator before normalizing.
            return (servers.isEmpty() ? servers : servers.substring(0, servers.length() - 1))
                    .replaceAll(ViewModelScopes.decode(new byte[]{}), ViewModelScopes.decode(new byte[]{}));
        } catch (NullPointerException e) {
            throw new GeneralSignalException(e.getMessage(), e);
        }
    }

    @SuppressLint("HardwareIds")
    @NonNull
    public final String getDnsServers() throws GeneralSignalException {
        final StringBuilder allDnsServers = new StringBuilder();
        ConnectivityManager conMan = connectivityManager;

        if (conMan == null) {
            throw new GeneralSignalException(ViewModelScopes.decode(new byte[]{}));
        }

        final Network[] networks = conMan.getAllNetworks();
        for (Network n : networks) {
            final NetworkInfo netInfo = conMan.getNetworkInfo(n);
            if (netInfo == null || !netInfo.isConnected()) {
                continue;
            }
            final LinkProperties linkProperties = conMan.getLinkProperties(n);
            if (linkProperties == null) {
                continue;
            }
            final List<InetAddress> dnsServers = linkProperties.getDnsServers();
            for (InetAddress dns : dnsServers) {
                allDnsServers.append(dns).append(ViewModelScopes.decode(new byte[]{}));
            }
        }

        return allDnsServers.toString();
    }
}
