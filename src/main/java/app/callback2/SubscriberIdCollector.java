package app.callback2;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import app.telemetry.GeneralSignalException;
import app.telemetry.PermissionName;
import app.telemetry.SignalException;

import java.io.Serializable;
import java.util.HashSet;

import zone.bi.mobile.fingerprint.api.ParameterType;

public final class SubscriberIdCollector
        extends BaseCollector implements RequiredSdkProvider, PermissionRequester {

    public final Context context;
    public final TelephonyManager telephonyManager;

    public SubscriberIdCollector(Context context, TelephonyManager telephonyManager) {
        super(ParameterType.SIM_ID);
        this.context = context;
        this.telephonyManager = telephonyManager;
    }

    @Override
    public final int getRequiredSdk() {
        return Build.VERSION_CODES.P;
    }

    @Override
    public final Context getContext() {
        return this.context;
    }

    @Override
    public final HashSet getRequiredPermissions() {
        return DateChangeUtils.toHashSet(PermissionName.READ_PHONE_STATE);
    }

    @Override
    public final Serializable collect() throws SignalException {
        if (this.telephonyManager == null) {
            throw new GeneralSignalException("");
        }

        String subId = this.telephonyManager.getSubscriberId();
        if (subId == null) {
            throw new GeneralSignalException("subscriberId == null");
        }
        return subId;
    }
}
