/*
 * A value object that pairs an enum event type with a timestamp and sequence number copied out of
 * a MeasurementPoint. Equality and hashing use all three fields, so two events differ if any one
 * of them differs.
 */
package app.lifecycle3;

import measurement.MeasurementPoint;

public final class LifecycleEvent<T extends Enum<T>> {

    public final T eventType;
    public final long timestamp;
    public final int sequenceNumber;

    public LifecycleEvent(T eventType, MeasurementPoint measurementPoint) {
        this.eventType = eventType;
        // The numbers are copied here, so later changes to the MeasurementPoint leave this event
        // as it was.
        this.timestamp = measurementPoint.timestamp;
        this.sequenceNumber = measurementPoint.sequenceNumber;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LifecycleEvent<?> that = (LifecycleEvent<?>) o;

        if (timestamp != that.timestamp) return false;
        if (sequenceNumber != that.sequenceNumber) return false;
        return eventType == that.eventType;
    }

    @Override
    public int hashCode() {
        int result = eventType.hashCode();
        // Folds the long into an int by XORing its high and low 32 bits, the same way
        // Long.hashCode does.
        result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
        result = 31 * result + sequenceNumber;
        return result;
    }

    @Override
    public String toString() {
        return "LifecycleEvent{" +
                "eventType=" + eventType +
                ", timestamp=" + timestamp +
                ", sequenceNumber=" + sequenceNumber +
                '}';
    }
}
