package app.telemetry;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.io.Serializable;
import java.util.HashSet;

import app.callback2.DateChangeUtils;
import app.callback2.ParameterSignal;
import app.callback2.PermissionAware;

import app.codec.StringDecoder;

import app.style.BondInfo;

import zone.bi.mobile.fingerprint.api.ParameterType;

public final class AdvertiserIdSignal extends ParameterSignal implements BackgroundSignal<String>, PermissionAware {

    public final Context context;
    public final BondInfo dataProvider;

    public AdvertiserIdSignal(Context context, BondInfo dataProvider) {
        super(ParameterType.AdvertiserId);
        this.context = context;
        this.dataProvider = dataProvider;
    }

    @Override
    public Serializable getValue() throws SignalException {
        String cachedValue = (String) getCachedValue();
        if (cachedValue == null || cachedValue.equals("0")) {
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) != ConnectionResult.SUCCESS) {
                throw new GeneralSignalException(StringDecoder.decode(new byte[]{}));
            }
            clearCache();
            throw new NullValueException(StringDecoder.decode(new byte[]{}));
        }
        return cachedValue;
    }

    @Override
    public BondInfo getProvider() {
        return dataProvider;
    }

    @Override
    public HashSet<String> getRequiredPermissions() {
        return DateChangeUtils.toHashSet(new String[]{});
    }

    @Override
    public final BackgroundSignal.Task createTask() {
        return new AdvertisingIdTask(this);
    }
}
