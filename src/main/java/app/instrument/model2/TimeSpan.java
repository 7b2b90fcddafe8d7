/*
 * Holds a point in time or a span as value objects: Date2 wraps one long, Period2 a start and an
 * end, and each compares and hashes by those longs alone.
 */
package app.instrument.model2;

/**
 * Дата или период.
 *
 */
public abstract class TimeSpan {

    public static final class Date2 extends TimeSpan {
        public final long date;

        public Date2(long date2) {
            date = date2;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // A Period2 is never equal to a Date2, even when its start matches the date.
            if (!(o instanceof Date2)) {
                return false;
            }
            Date2 other = (Date2) o;
            return date == other.date;
        }

        @Override
        public final int hashCode() {
            return Long.hashCode(date);
        }

        @Override
        public final String toString() {
            return "Date(date=" + date + ")";
        }
    }

    public static final class Period2 extends TimeSpan {
        public final long start;
        public final long end;

        /**
         * Stores both bounds as given; nothing here checks that start precedes end.
         */
        public Period2(long start, long end) {
            this.start = start;
            this.end = end;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Period2)) {
                return false;
            }
            Period2 other = (Period2) o;
            if (start != other.start) {
                return false;
            }
            return end == other.end;
        }

        @Override
        public final int hashCode() {
            // Example: start 1 and end 2 give 1 * 31 + 2 = 33, while start 2 and end 1 give 63, so
            // swapping the bounds changes the hash.
            int result = Long.hashCode(start) * 31;
            return Long.hashCode(end) + result;
        }

        @Override
        public final String toString() {
            // The labels read startDate and endDate, not the field names.
            return new StringBuilder("Period(startDate=").append(start).append(", endDate=").append(end).append(")").toString();
        }
    }
}
