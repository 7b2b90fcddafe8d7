package app.callback2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.ParameterType;

import app.telemetry.SignalException;

public final class AndroidIdParameter extends FingerprintParameter {
    public final Context context;

    public AndroidIdParameter(Context context) {
        super(ParameterType.OS_ID);
        this.context = context;
    }

    @Override
    @SuppressLint({"HardwareIds"})
    public final Serializable collectValue() throws SignalException {
        return Settings.Secure.getString(this.context.getContentResolver(), "android_id");
    }
}
