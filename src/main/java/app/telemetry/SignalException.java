package app.telemetry;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.FingerprintGeneralException;
import zone.bi.mobile.fingerprint.api.ParameterType;
import zone.bi.mobile.fingerprint.api.serialize.model.SerializableHashMap;
import zone.bi.mobile.fingerprint.api.serialize.model.SerializableListOfSerializableHashMaps;

public abstract class SignalException extends Exception {

    public final String errorValue;

    public final int errorType;

    public final Serializable getDefaultValue(final ParameterType parameterType) {
        final Class<?> valueClass = parameterType.valueClass;
        if (valueClass == String.class)
            return errorValue;
        else if (valueClass == Integer.class)
            return errorType;
        else if (valueClass == Boolean.class)
            return Boolean.FALSE;
        else if (valueClass == SerializableListOfSerializableHashMaps.class)
            return new SerializableListOfSerializableHashMaps();
        else if (valueClass == SerializableHashMap.class)
            return new SerializableHashMap();
        else
            throw new FingerprintGeneralException("Unsupported valueClass: " + valueClass.getCanonicalName());
    }

    public SignalException(String detailMessage, String errorValue, int errorType) {
        super(detailMessage);
        this.errorValue = errorValue;
        this.errorType = errorType;
    }

    public SignalException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
        this.errorValue = "";
        this.errorType = -1;
    }
}
