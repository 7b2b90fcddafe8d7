/*
 * Exposes STABLE as 0 and reads DebugFlags.enabled when this class initializes.
 */
package timeshift;

import agent.DebugFlags;

public final class Defaults {
    public static final int STABLE;

    static {
        STABLE = 0;
        boolean enabled = DebugFlags.enabled;
    }
}
