package app.callback2;

import android.os.Build;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.ParameterType;

import app.telemetry.SignalException;

public final class OsVersionParameter extends FingerprintParameter {
    public OsVersionParameter() {
        super(ParameterType.DeviceSystemVersion);
    }

    @Override
    public final Serializable collectValue() throws SignalException {
        return String.valueOf(Build.VERSION.SDK_INT);
    }
}
