package app.callback2;

import android.content.pm.PackageManager;

import java.util.concurrent.Callable;

public final class TelephonyFeatureProbe implements Callable {
    public final PackageManager packageManager;

    public TelephonyFeatureProbe(PackageManager packageManager) {
        this.packageManager = packageManager;
    }

    @Override
    public final Object call() {
        return this.packageManager.hasSystemFeature("android.hardware.telephony");
    }
}
