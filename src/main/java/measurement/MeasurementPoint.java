/*
 * Immutable value pairing a timestamp with a sequence number; two points are equal only when both
 * fields match exactly and their runtime classes are the same, and hashCode mixes those same two
 * fields so equal points always hash alike.
 */
package measurement;

public final class MeasurementPoint {

    public final long timestamp;
    public final int sequenceNumber;

    public MeasurementPoint(
            long timestamp,
            int sequenceNumber
    ) {
        this.timestamp = timestamp;
        this.sequenceNumber = sequenceNumber;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MeasurementPoint that = (MeasurementPoint) o;

        if (sequenceNumber != that.sequenceNumber) return false;
        return timestamp == that.timestamp;
    }

    @Override
    public final int hashCode() {
        int result = sequenceNumber;
        // Folds the 64-bit timestamp into 32 bits by XORing its high and low halves, the same mix
        // Long.hashCode uses; e.g. timestamp 1L<<32 gives 1.
        result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
        return result;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("MeasurementPoint{");
        sb.append("sequenceNumber=").append(sequenceNumber);
        sb.append(", timestamp=").append(timestamp);
        sb.append('}');
        return sb.toString();
    }

}
