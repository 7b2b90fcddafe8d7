package app.callback2;

import android.content.Context;
import android.provider.Settings;

import androidx.annotation.NonNull;

import app.telemetry.GeneralSignalException;
import app.telemetry.SignalException;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.ParameterType;

public final class BootCountCollector extends BaseCollector {

    @NonNull
    public final Context context;

    public BootCountCollector(@NonNull Context context) {
        super(ParameterType.BootCount);
        this.context = context;
    }

    @Override
    @NonNull
    public final Serializable collect() throws SignalException {
        try {
            return Settings.Global.getInt(context.getContentResolver(), Settings.Global.BOOT_COUNT);
        } catch (Settings.SettingNotFoundException e) {
            throw new GeneralSignalException(e.getMessage());
        }
    }
}
