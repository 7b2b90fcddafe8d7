// Stand-in for the device-fingerprint (anti-fraud) SDK that the BMS library drives (the SDK is not
// served by any registry here): only the members the project calls. It collects what it can on the
// device and sends nothing anywhere.
package sdk;

/** The stats registry that all engines share; null until the first engine is made. */
public final class SdkStatsHolder {

    public static StatsRegistry registry;

    private SdkStatsHolder() {
    }
}
