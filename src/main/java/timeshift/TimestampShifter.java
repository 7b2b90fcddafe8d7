/*
 * Produces a MeasurementPoint whose timestamp is moved back by a given offset while keeping its
 * sequence number. A null source yields null.
 */
package timeshift;

import agent.DebugFlags;
import measurement.MeasurementPoint;

public final class TimestampShifter {

    static {
        boolean enabled = DebugFlags.enabled;
    }

    public static MeasurementPoint shift(long income, MeasurementPoint source) {
        if (source == null) {
            return null;
        } else {
            // For example, timestamp 1000 with income 200 gives 800, and a negative income moves
            // the timestamp forward.
            return new MeasurementPoint(source.timestamp - income, source.sequenceNumber);
        }
    }
}
