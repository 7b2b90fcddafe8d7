/*
 * Holds one month's fixed layout numbers and the mutable marks that MonthAdapter.selectDay sets
 * and onBindViewHolder reads to draw the grid.
 */
package ui.calendarpicker;

import java.util.LinkedHashSet;
import java.util.Set;

public final class MonthData {
    /**
     * Number of empty grid cells before day 1.
     */
    public final int leadingBlanks;
    public final int daysInMonth;
    public final int year;
    public final int month;
    public final long startMillis;
    /**
     * Zero-based day indexes within this month, or null when unset.
     */
    public Integer startSelected;
    public Integer endSelected;
    public Integer singleSelected;
    public Integer today;
    public final Set<Integer> disabledDays;
    /**
     * True for every month from range start through range end, which tells bind to draw the range
     * band.
     */
    public boolean inRange;

    public MonthData(int leadingEmptyDays, int daysInMonth, int year, int month, long startMillis) {
        LinkedHashSet<Integer> disabledDays = new LinkedHashSet<>();
        this.leadingBlanks = leadingEmptyDays;
        this.daysInMonth = daysInMonth;
        this.year = year;
        this.month = month;
        this.startMillis = startMillis;
        this.startSelected = null;
        this.endSelected = null;
        this.singleSelected = null;
        this.today = null;
        this.disabledDays = disabledDays;
        this.inRange = false;
    }

    public MonthData() {
        throw null;
    }
}
