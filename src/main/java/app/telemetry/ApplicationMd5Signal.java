package app.telemetry;

import android.content.Context;

import java.io.Serializable;

import app.callback2.MetadataFieldAdapter;
import app.callback2.ParameterSignal;

import app.style.BondInfo;

import fingerprint.config.FingerprintSettings;

import zone.bi.mobile.fingerprint.api.ParameterType;

public final class ApplicationMd5Signal extends ParameterSignal implements BackgroundSignal<String>, MetadataFieldAdapter {

    public final Context context;
    public final BondInfo dataProvider;
    public final FingerprintSettings<?> source;

    public ApplicationMd5Signal(Context context, BondInfo dataProvider, final FingerprintSettings<?> source) {
        super(ParameterType.ApplicationMD5);
        this.context = context;
        this.dataProvider = dataProvider;
        this.source = source;
    }

    @Override
    public final Serializable getValue() throws SignalException {
        String cachedValue = (String) getCachedValue();
        if (cachedValue == null) {
            clearCache();
            throw new NullValueException("cachedValue == null");
        }
        return cachedValue;
    }

    @Override
    public BondInfo getProvider() {
        return dataProvider;
    }

    @Override
    public final BackgroundSignal.Task createTask() {
        return new ApplicationMd5Task(this);
    }

    @Override
    public final FingerprintSettings<?> getSource() {
        return source;
    }
}
