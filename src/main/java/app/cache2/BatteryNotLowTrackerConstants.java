package app.cache2;

import logging.Logger2;

/**
 * Holds no instance state; the tag is registered at most once, on class initialization.
 */
public final class BatteryNotLowTrackerConstants {
    // Assigned in the static block so that reading it registers the logger tag.
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        Logger2.registerTag("BatteryNotLowTracker");
    }
}
