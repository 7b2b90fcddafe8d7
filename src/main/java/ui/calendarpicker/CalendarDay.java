package ui.calendarpicker;

/**
 * One day cell of a week row and how it is drawn. day is the zero-based day of the month, month
 * is zero-based too. The left and right range halves join a day to its neighbours in a selected
 * range; an edge rounds that half off at the start or end of a week.
 */
public final class CalendarDay {
    public final int day;
    public final Integer month;
    public final long timeInMillis;
    public boolean selected;
    public boolean doubleSelected;
    public boolean leftRangeVisible;
    public boolean leftRangeEdge;
    public boolean rightRangeVisible;
    public boolean rightRangeEdge;
    public boolean today;
    public boolean enabled = true;
    /** 0 plain, 1 selected, 2 disabled. */
    public int textStyle;

    public CalendarDay(int day, Integer month, long timeInMillis) {
        this.day = day;
        this.month = month;
        this.timeInMillis = timeInMillis;
    }
}
