package cache.timeout;

import java.util.concurrent.TimeUnit;

public final class TimeoutInfo {

    public final long timeout;

    public final TimeUnit timeUnit;

    public TimeoutInfo(TimeUnit timeUnit) {
        this.timeout = 24L;
        this.timeUnit = timeUnit;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TimeoutInfo)) {
            return false;
        }
        TimeoutInfo other2 = (TimeoutInfo) other;
        return this.timeout == other2.timeout && this.timeUnit == other2.timeUnit;
    }

    @Override
    public int hashCode() {
        return this.timeUnit.hashCode()
                + ((Long.hashCode(this.timeout) * 31));
    }

    @Override
    public String toString() {
        return "TimeoutInfo(timeout="
                + this.timeout
                + ", timeUnit="
                + this.timeUnit
                + ")";
    }
}
