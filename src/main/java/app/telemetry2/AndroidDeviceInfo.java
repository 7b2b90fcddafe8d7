/*
 * Reads the device's Android release string and API level straight from Build.VERSION on each
 * call.
 */
package app.telemetry2;

import android.os.Build;

public final class AndroidDeviceInfo implements DeviceInfo2 {

    @Override
    public final String getRelease() {
        return Build.VERSION.RELEASE;
    }

    @Override
    public final int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }
}
