/*
 * MonthAdapter.selectDay reports changes here. A range reports its start time, with a null end
 * while it is still open.
 */
package ui.calendarpicker;

public interface SelectionListener {
    void onSingleChanged();

     void onRangeChanged(long from, Long to);
}
