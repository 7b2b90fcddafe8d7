package app.callback2;

import androidx.annotation.NonNull;

import app.style.BondInfo;
import app.telemetry.SignalException;

import java.io.Serializable;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import zone.bi.mobile.fingerprint.api.ParameterType;

public final class InstalledAppsCollector extends BaseCollector implements SinkProvider<String> {

    @NonNull
    public final InstalledAppsSource source;
    @NonNull
    public final BondInfo sink;

    public InstalledAppsCollector(@NonNull InstalledAppsSource source, @NonNull BondInfo sink) {
        super(ParameterType.VpnApps);
        this.source = source;
        this.sink = sink;
    }

    @NonNull
    @Override
    public final BondInfo getSink() {
        return sink;
    }

    public static final long CACHE_TTL_MS =
            TimeUnit.MINUTES.toMillis(1);

    @NonNull
    @Override
    public final Serializable collect() throws SignalException {
        String installedApps = getCached(CACHE_TTL_MS);
        if (installedApps == null) {
            HashSet<String> apps = source.getInstalledApps();
            StringBuilder sb = new StringBuilder();
            for (String pkgName : apps) {
                sb.append(pkgName).append(',');
            }
            if (sb.length() > 0) {
                sb.setLength(sb.length() - 1);
            }
            installedApps = sb.toString();
            putCached(installedApps);
        }
        return installedApps;
    }
}
