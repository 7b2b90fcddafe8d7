/*
 * Shows a month title row. bind reads a MonthHeaderItem and writes the month name, a space and the
 * year into the label found by id. Other item kinds leave the label untouched.
 */
package ui.calendarpicker;

import android.view.View;
import android.widget.TextView;

import calendarutils.CalendarUtils;

import ru.melrano.investor.R;
import app.text.identity.DensityUtils;

public final class MonthHeaderHolder extends BaseItemHolder {
    public final TextView monthLabel;

    @Override
    public final void bind(ListItem item) {
        if (item instanceof MonthHeaderItem) {
             MonthHeaderItem monthHeader = (MonthHeaderItem) item;
             String month = CalendarUtils.monthName(monthHeader.month);
             String dateText = month + " " + monthHeader.year;
            this.monthLabel.setText(dateText);
        }

    }

    public MonthHeaderHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.ds_calendar_month_info);
        this.monthLabel = (TextView) findViewById;
    }
}
