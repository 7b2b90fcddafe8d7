/*
 * Builds a new Dynatrace TapMonitor on every call, giving it the touch source, the screen config
 * and a TouchScaler derived from the current screen density. The density is read from the app
 * session at each call, so a monitor reflects the metrics present at that moment rather than at
 * construction.
 */
package app.touch;

import com.dynatrace.android.ragetap.measure.TapMonitor;

import config.BuildFlags;
import config.ScreenConfig;

import android.sdk.DebugLog;

import app.metrics.ActivityMetrics;

import monitor.TapMonitorSource;

import session.AppSession;

import tap.AgreementSlices;

public final class TapMonitorProvider implements TapMonitorSource {

    public final AgreementSlices touchSource;
    public final ScreenConfig screenConfig;

    static {
        // Reads the flag so BuildFlags is initialized together with this class.
        boolean debugEnabled = BuildFlags.debug;
    }

    public TapMonitorProvider(
            AgreementSlices touchSource,
            ScreenConfig screenConfig
    ) {
        this.touchSource = touchSource;
        this.screenConfig = screenConfig;
    }

    @Override
    public final TapMonitor getTapMonitor() {
        ActivityMetrics metrics = AppSession.getInstance().screenMetrics;
        float density;

        // Without metrics the density falls back to 1, which yields a scale of 1 and leaves
        // coordinates unchanged; the log line is written only when the debug flag is set.
        if (metrics == null) {
            if (BuildFlags.debug) {
                DebugLog.log("Cannot determine screen density as ScreenMetrics is null");
            }
            density = 1F;
        } else {
            density = metrics.screenDensityFactor;
        }

        // Mode 0 makes the scaler use 1/density, so with a density of 2 a touch at x 300 becomes
        // 150; a density of 0 here would throw ArithmeticException.
        TouchScaler mapper = new TouchScaler(0, density);
        return new TapMonitor(touchSource, mapper, screenConfig);
    }

    /**
     * The provider keeps no reference to the monitors it returns, so release has nothing to free.
     */
    @Override
    public final void release() {}
}
