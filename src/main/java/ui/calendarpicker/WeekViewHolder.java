/*
 * Draws one week as a row of seven DateSelectableView cells built in the constructor. bind takes a
 * WeekItem and hides the leading and trailing columns. For each day it fills text, time,
 * selection, range band, today ring and enabled state, and minDate, maxDate and enabledOverrides
 * can disable or re-enable a day. The owner must set these limits and overrides before bind; other
 * ListItem kinds are ignored.
 */
package ui.calendarpicker;

import android.view.View;
import android.widget.LinearLayout;

import app.clicklisteners.DispatchClickListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class WeekViewHolder extends BaseItemHolder {
    /**
     * Per-column enable flags, keyed by column 0 to 6. A flag replaces the day's own enabled value
     * when present and the day is within the min and max bounds.
     */
    public Map<Integer, Boolean> enabledOverrides;
    /**
     * Epoch-millisecond bounds; a day outside them is disabled with style 2, and null means
     * unbounded.
     */
    public Long minDate;
    public Long maxDate;
    public final View.OnClickListener dayClickListener;
    public final LinearLayout row;
    /**
     * The seven cells in column order, indexed the same way as the row's children.
     */
    public final ArrayList dayViews;



    @Override
    public final void bind(ListItem item) {
        if (item instanceof WeekItem) {
            WeekItem weekItem = (WeekItem) item;
            int leadingDays = weekItem.leadingBlanks;
            int dayIndex = 0;

            View view;
            int dayInMonth;
            // Columns before the first day become INVISIBLE (4), which keeps their width, so each
            // day stays in its column.
            for (dayInMonth = leadingDays; dayIndex < dayInMonth; ++dayIndex) {
                view = (View) this.dayViews.get(dayIndex);
                view.setVisibility(4);
            }

            List daysData = weekItem.days;
            int numberOfDays = daysData.size();
            dayInMonth = weekItem.leadingBlanks;
            // leadingBlanks plus the number of days must not exceed 7, the number of cells.
            int last = numberOfDays + dayInMonth;

            for (int column = dayInMonth; column < last; ++column) {
                view = (View) this.dayViews.get(column);
                view.setVisibility(0);
                CalendarDay dayData = (CalendarDay) daysData.get(column - dayInMonth);
                int dayNumber = dayData.day;
                // CalendarDay.day is zero-based, so day 0 shows 1.
                String dayText = String.valueOf(dayNumber + 1);
                ((DateSelectableView) view).setText((CharSequence) dayText);
                long day = dayData.timeInMillis;
                ((DateSelectableView) view).setTimeInMillis(day);
                ((DateSelectableView) view).setCirclePadVisible(dayData.selected && !dayData.doubleSelected);
                boolean selected = dayData.selected || dayData.doubleSelected;
                ((DateSelectableView) view).setSelected(selected);
                ((DateSelectableView) view).setLeftRangeVisible(dayData.leftRangeVisible, dayData.leftRangeEdge);
                ((DateSelectableView) view).setRightRangeVisible(dayData.rightRangeVisible, dayData.rightRangeEdge);
                ((DateSelectableView) view).setCircleStrokeVisible(dayData.today);
                boolean enabled = dayData.enabled;
                Long minDate = this.minDate;
                // minDate is checked first, then maxDate, then the column override, and finally
                // the day's own flag. A disabled day gets style 2 instead of its own textStyle.
                if (minDate != null && minDate > day) {
                    enabled = false;
                    ((DateSelectableView) view).setEnabled(enabled);
                    ((DateSelectableView) view).setTextStyle(2);
                } else {
                    minDate = this.maxDate;
                    if (minDate != null && minDate < day) {
                        enabled = false;
                        ((DateSelectableView) view).setEnabled(enabled);
                        ((DateSelectableView) view).setTextStyle(2);
                    } else {
                        // An override can enable a day whose own flag is false.
                        Map data = this.enabledOverrides;
                        Boolean override = (Boolean) data.get(column);
                        if (override != null) {
                            ((DateSelectableView) view).setEnabled((Boolean) override);
                            ((DateSelectableView) view).setTextStyle(((DateSelectableView) view).isEnabled() ? dayData.textStyle : 2);
                        } else {
                            ((DateSelectableView) view).setEnabled(enabled);
                            ((DateSelectableView) view).setTextStyle(((DateSelectableView) view).isEnabled() ? dayData.textStyle : 2);
                        }
                    }
                }

                ((DateSelectableView) view).setDoubleColorCirclePadVisible(dayData.doubleSelected);
                Integer month = dayData.month;
                DateSelectableView.applyDayInfo((DateSelectableView) view, dayData.day, month, column);
            }

            int viewVisibility = 4;
            // With 2 blanks and 5 days this loop starts at column 7 and hides nothing; with 0
            // blanks and 3 days it hides columns 3 to 6.
            int firstTrailing = daysData.size() + weekItem.leadingBlanks;

            for (int column = firstTrailing; column < 7; ++column) {
                View trailingView = (View) this.dayViews.get(column);
                trailingView.setVisibility(viewVisibility);
            }
        }

    }

    public WeekViewHolder(LinearLayout row, DispatchClickListener dayClickListener) {
        super((View) row);
        this.row = row;
        this.dayClickListener = dayClickListener;
        this.enabledOverrides = new LinkedHashMap();
        this.dayViews = new ArrayList();

        // Width 0 with weight 1 shares the row equally among the seven cells, and height -1 is
        // MATCH_PARENT.
        for (int i = 0; i < 7; ++i) {
            View view = (View) (new DateSelectableView(this.row.getContext()));
            view.setLayoutParams(new LinearLayout.LayoutParams(0, -1, 1.0F));
            view.setOnClickListener(this.dayClickListener);
            this.row.addView(view);
            this.dayViews.add(view);
        }

    }

}
