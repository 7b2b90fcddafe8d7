package app.telemetry;

import java.io.Serializable;

import app.callback2.ParameterSignal;

import zone.bi.mobile.fingerprint.api.FingerprintGeneralException;
import zone.bi.mobile.fingerprint.api.ParameterType;

public final class LocationHashSignal extends ParameterSignal {

    public LocationHashSignal() {
        super(ParameterType.LocationHash);
    }

    @Override
    public Serializable getValue() throws SignalException {
        throw new ViewFinder("ignored");
    }

    @Override
    public Serializable getStringValue() throws FingerprintGeneralException, SignalException {
        return String.valueOf(hashCode());
    }
}
