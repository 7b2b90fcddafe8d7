/*
 * Renders the month field as read-only text. On bind it fills the holder's hint, subtitle and
 * title from the presenter and builds a spoken content description. It then subscribes, so value
 * changes re-run the same formatting through formatValue and applyAccessibility. Values arrive as
 * "MM.yyyy" strings and are shown as month-year text with dots removed and lower-cased.
 * Subscriptions gathered during bind are cleared on unbind.
 */
package app.monthpicker;

import app.money.speech.DateFormats;
import unnamed.CommonUtils2;

import android.view.View;

import androidx.activity.r_2;
import androidx.annotation.NonNull;

import field.widget.ReadonlyTextFieldViewHolder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.CompositeSubscription;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.Subscription;

import strings.StringUtils2;

import app.cardfield.ValueChangeDispatcher;

/**
 * Month description view showing the month picker value.
 */
public final class MonthDescriptionView extends WidgetView {

    /**
     * Collects the value subscription made in onBind so onUnbind can drop it; without the clear,
     * each rebind would add another listener to the same presenter.
     */
    @NonNull
    public final  CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public final void onBind(@NonNull WidgetPresenter presenter)
    {
        MonthPresenter monthPickerField = (MonthPresenter) presenter;
        View rootView = ((ReadonlyTextFieldViewHolder) getWidgetViewHolder()).rootView;
        setContentDescriptionFor(monthPickerField, rootView);
        ReadonlyTextFieldViewHolder readonlyTextFieldViewHolder = (ReadonlyTextFieldViewHolder) getWidgetViewHolder();

        readonlyTextFieldViewHolder.setHintText(monthPickerField.field.getTitle());
        ((ReadonlyTextFieldViewHolder) getWidgetViewHolder()).setSubtitleText(monthPickerField.field.getDescription());
        ((ReadonlyTextFieldViewHolder) getWidgetViewHolder()).setTitleText(formatMonth(monthPickerField.valueState.get()));

        Subscription sub = monthPickerField.valueState.subscribe(new ValueChangeDispatcher(this, monthPickerField, 1));
        subscriptions.add(sub);
    }

    @Override
    public final void onUnbind(@NonNull WidgetPresenter presenter) {
        super.onUnbind((MonthPresenter) presenter);
        subscriptions.clear();
    }

    public static String formatMonth(String value) {
        // An empty or null value yields null rather than text, which setContentDescriptionFor
        // turns into an empty segment.
        if (StringUtils2.isEmpty(value)) {
            return null;
        }

        final Date date = CommonUtils2.parseDate(value, "MM.yyyy");
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        long milliSeconds = calendar.getTimeInMillis();
        // The shared formatter is given the default time zone before use; if it is null, the
        // method returns an empty string rather than null.
        SimpleDateFormat formatter = (SimpleDateFormat) DateFormats.monthYearFormat.get();
        String simpleDate = "";
        if (formatter != null) {
            TimeZone timeZone = TimeZone.getDefault();
            formatter.setTimeZone(timeZone);
            simpleDate =  formatter.format(milliSeconds);
        }

        // Strip the dots from the formatted month
        return r_2.f("\\.", simpleDate, "").toLowerCase(Locale.getDefault());
    }

    public static void setContentDescriptionFor(@NonNull MonthPresenter field, View view) {
        // Joins title, formatted value and description with single spaces, using "" for nulls;
        // with only a title T, the text is "T" followed by two spaces.
        StringBuilder sb = new StringBuilder();
        String title = field.field.getTitle();
        sb.append(title != null ? title : "").append(" ");
        String value = formatMonth(field.valueState.get());
        sb.append(value != null ? value : "").append(" ");
        title = field.field.getDescription();
        sb.append(title != null ? title : "");
        view.setContentDescription(sb.toString());
    }

    /** formatMonth under the name that ValueChangeDispatcher (app.cardfield) calls. */
    public static String formatValue(String value) {
        return formatMonth(value);
    }

    /** setContentDescriptionFor under the name that ValueChangeDispatcher (app.cardfield) calls. */
    public static void applyAccessibility(@NonNull MonthPresenter field, View view) {
        setContentDescriptionFor(field, view);
    }
}
