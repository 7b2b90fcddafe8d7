package util.time;

import java.time.ZoneId;

/**
 * Time zones.
 */
public final class TimeZones {

    /**
     * A region ID, so offset rules come from the runtime's time-zone data.
     */
    public static final ZoneId MOSCOW_ZONE = ZoneId.of("Europe/Moscow");

    /** The zone that market dates are counted in: the exchange's. */
    public static final ZoneId DEFAULT_ZONE = MOSCOW_ZONE;

}
