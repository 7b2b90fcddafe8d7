package app.callback2;

import android.content.Context;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import fingerprint.config.FingerprintSettings;

import zone.bi.mobile.fingerprint.api.ParameterType;
import zone.bi.mobile.fingerprint.api.serialize.model.SerializableHashMap;

import app.telemetry.SignalException;
import app.viewmodel.ViewModelScopes;

public final class InstallHoursParameter extends FingerprintParameter implements MetadataFieldAdapter {
    public static final HashMap<ParameterType, String> parameterKeys;
    public final Context context;
    public final FingerprintSettings<?> sourceProvider;

    static {
        HashMap<ParameterType, String> apps = new HashMap<>();
        apps.put(ParameterType.HoursSinceQSInstall, ViewModelScopes.decodeString(new byte[]{}));
        apps.put(ParameterType.HoursSinceAnyDeskInstall, ViewModelScopes.decodeString(new byte[]{}));
        apps.put(ParameterType.HoursSinceZoomInstall, ViewModelScopes.decodeString(new byte[]{}));
        apps.put(ParameterType.HoursSinceDiscordInstall, ViewModelScopes.decodeString(new byte[]{}));
        apps.put(ParameterType.HoursSinceAwerayRemoteInstall, ViewModelScopes.decodeString(new byte[]{}));
        apps.put(ParameterType.HoursSinceAweSunClientInstall, ViewModelScopes.decodeString(new byte[]{}));
        apps.put(ParameterType.HoursSinceAirdroidInstall, ViewModelScopes.decodeString(new byte[]{}));
        apps.put(ParameterType.HoursSinceAircastInstall, ViewModelScopes.decodeString(new byte[]{}));
        apps.put(ParameterType.HoursSinceAirdroidRemoteSupportInstall, ViewModelScopes.decodeString(new byte[]{}));
        apps.put(ParameterType.HoursSinceAirmirrorInstall, ViewModelScopes.decodeString(new byte[]{}));
        apps.put(ParameterType.HoursSinceMirPaySInstall, ViewModelScopes.decodeString(new byte[]{}));
        apps.put(ParameterType.HoursSinceSbpPaySInstall, ViewModelScopes.decodeString(new byte[]{}));
        apps.put(ParameterType.HoursSinceRustDeskRDInstall, ViewModelScopes.decodeString(new byte[]{}));
        parameterKeys = apps;
    }

    public InstallHoursParameter(Context context, FingerprintSettings<?> sourceProvider) {
        super(ParameterType.HoursSinceInstall);
        this.context = context;
        this.sourceProvider = sourceProvider;
    }

    @Override
    public final FingerprintSettings<?> getSourceProvider() {
        return this.sourceProvider;
    }

    @Override
    public final Serializable collectValue() throws SignalException {
        SerializableHashMap result = new SerializableHashMap(parameterKeys.size());
        Iterator<Map.Entry<ParameterType, String>> iterator = parameterKeys.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<ParameterType, String> entry = iterator.next();
            Integer hoursSinceInstallation = (Integer) this.runCallable(new InstallAgeCallable(this, entry));
            result.put(entry.getKey().name(), hoursSinceInstallation);
        }
        return result;
    }
}
