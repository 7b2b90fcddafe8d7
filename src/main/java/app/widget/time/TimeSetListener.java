/*
 * Receives the hour and minute from a TimePickerDialog and builds a Date for today at that minute.
 * It stores the Date in the presenter's value as a UI update and shows it formatted in the owning
 * view's holder.
 */
package app.widget.time;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Calendar;

import app.money.speech.DateFormats;

public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {

    public final DateFieldView owner;
    public final DateFieldPresenter presenter;

    public TimeSetListener(DateFieldView viewPresenter, DateFieldPresenter presenter) {
        this.owner = viewPresenter;
        this.presenter = presenter;
    }

    @Override
    public final void onTimeSet(TimePicker view, int hour, int minute) {
        DateFieldView presenter = this.owner;
        // The date part stays today's. Seconds and milliseconds are cleared to a whole minute.
        Calendar calendar2 = Calendar.getInstance();
        calendar2.set(Calendar.HOUR_OF_DAY, hour);
        calendar2.set(Calendar.MINUTE, minute);
        calendar2.set(Calendar.SECOND, 0);
        calendar2.set(Calendar.MILLISECOND, 0);
        // holder must already be set by DateFieldView.onBind, or the next line fails.
        this.presenter.value.updateFromUI(calendar2.getTime());
        presenter.holder.setTitleText(DateFormats.formatTime(calendar2.getTime()));
    }
}
