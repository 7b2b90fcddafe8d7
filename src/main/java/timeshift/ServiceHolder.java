/*
 * Marker implementation in which each instance owns its own Defaults. STABLE is fixed at 0 and
 * BuildFlags.enabled is read when the class loads.
 */
package timeshift;

import config.BuildFlags;
import markers.Marker;

public final class ServiceHolder implements Marker {
    public static final int STABLE;
    public final Defaults cache = new Defaults();

    static {
        STABLE = 0;
        boolean enabled = BuildFlags.enabled;
    }
}
