/*
 * Receives the date chosen in the platform date dialog, writes it into the presenter's value as
 * dd.MM.yyyy text, and shows it in short form as the picker view's title.
 */
package app.efs.datewidget;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

import unnamed.CommonUtils2;
import app.money.speech.DateFormats;

public final class DatePickerListener implements DatePickerDialog.OnDateSetListener {
    public final DateWidgetView widgetView;
    public final DateFieldPresenter presenter;

    public DatePickerListener(DateWidgetView widgetView, DateFieldPresenter presenter) {
        this.widgetView = widgetView;
        this.presenter = presenter;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        Calendar instance = Calendar.getInstance();
        // clear() drops the time of day, leaving midnight. Fields 1, 2 and 5 are Calendar's YEAR,
        // MONTH and DAY_OF_MONTH, and the dialog's month is zero-based, as Calendar's is.
        instance.clear();
        instance.set(1, year);
        instance.set(2, month);
        instance.set(5, dayOfMonth);
        presenter.value.updateFromUI(CommonUtils2.formatDate("dd.MM.yyyy", instance.getTime()));
        widgetView.pickerView.setTitleText(DateFormats.formatShortDate(instance.getTimeInMillis()));
    }
}
