/*
 * Contract exposing the OS release string and the numeric SDK level as two separate values.
 */
package app.telemetry2;

public interface DeviceInfo2 {
    String getRelease();
    int getSdkVersion();
}
