package app.metrics;

import app.build.BuildFlags;

public final class MetricsDefaults {
    /**
     * Always 0. It is assigned in the static block beside the BuildFlags read.
     */
    public static final int defaultValue;

    static {
        defaultValue = 0;
        // Reading the flag forces BuildFlags to initialize.
        boolean enabled = BuildFlags.enabled;
    }
}
