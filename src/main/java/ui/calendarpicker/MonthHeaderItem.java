/*
 * List row for a month title, with view type 1 and the year and month to show.
 */
package ui.calendarpicker;

public final class MonthHeaderItem extends ListItem {
    public final int year;
    public final int month;

    public MonthHeaderItem(int year, int month) {
        super(1);
        this.year = year;
        this.month = month;
    }

}
