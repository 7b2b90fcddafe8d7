/*
 * Mutable value object that pairs a float reading with a long time, and supplies equality, hashing
 * and a text form built from both fields.
 */
package metrics;

public final class TimedDataPoint {
    public long time;
    public float dataPoint;

    public TimedDataPoint(float dataPoint, long time) {
        this.time = time;
        this.dataPoint = dataPoint;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TimedDataPoint)){
            return false;
        }
        TimedDataPoint other = (TimedDataPoint) obj;
        if (this.time != other.time) {
            return false;
        }

        // Float.compare is used instead of ==, so NaN equals NaN and 0.0f differs from -0.0f,
        // which keeps equals consistent with Float.hashCode in hashCode.
        return Float.compare(dataPoint, other.dataPoint) == 0;
    }

    @Override
    public final int hashCode() {
        return (Long.hashCode(this.time) * 31) + Float.hashCode(this.dataPoint);
    }

    @Override
    public final String toString() {
        long j = this.time;
        float f = this.dataPoint;
        StringBuilder sb = new StringBuilder("DataPointAtTime(time=");
        sb.append(j);
        sb.append(", dataPoint=");
        // For time 5, the builder holds "DataPointAtTime(time=5, dataPoint=" before the helper
        // appends the float and the closing ')' character.
        return unnamed.FunctionLibrary.appendFloatAndChar(sb, f, ')');
    }
}
