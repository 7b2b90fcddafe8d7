/*
 * Immutable pair of year and quarter strings with the text form "YEAR-Qn"; the parsing constructor
 * and toString are inverse when the text has one "-Q" separator. Equality and hash use both parts.
 */
package widget.choose;

import java.util.Objects;

public final class QuarterValue {
    public final String year;
    public final String quarter;

    public QuarterValue(String value) {
        value.getClass();
        // "2024-Q3" gives year 2024 and quarter 3; without "-Q" there is no second part and this
        // throws ArrayIndexOutOfBoundsException, and parts after a second separator are dropped.
        String[] dateQuarter = value.split("-Q");
        this.year = dateQuarter[0];
        this.quarter = dateQuarter[1];
    }

    public QuarterValue(String year, String quarter) {
        // A null year or quarter throws NullPointerException.
        year.getClass();
        this.year = year;
        quarter.getClass();
        this.quarter = quarter;
    }

    @Override
    public String toString() {
        return year + "-Q" + quarter;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        QuarterValue quarterValue = (QuarterValue) o;
        return Objects.equals(year, quarterValue.year) && Objects.equals(quarter, quarterValue.quarter);
    }

    @Override
    public int hashCode() {
        int result = year != null ? year.hashCode() : 0;
        result = 31 * result + (quarter != null ? quarter.hashCode() : 0);
        return result;
    }
}
