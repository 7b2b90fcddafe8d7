/*
 * Read-only display of a date field. onBind shows the presenter's title as hint, its description
 * as subtitle and the date as title text. It then subscribes listener objects to value, title and
 * description, so the holder and its accessibility content description follow later changes.
 * formatDescription turns a dd.MM.yyyy string into a short visible form or a long spoken form,
 * updateContentDescription joins title, spoken date and description on the root view, and onUnbind
 * drops the subscriptions.
 */
package app.efs.datewidget;

import android.view.View;

import androidx.activity.r_2;

import app.money.speech.DateFormats;
import field.widget.ReadonlyTextFieldViewHolder;
import efs.workflow.listeners.ValueChangedListener;
import unnamed.CommonUtils2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.CompositeSubscription;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.ObservableValue;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.Subscription;

public final class DateWidgetView2 extends WidgetView {
    /**
     * Holds the three subscriptions taken in onBind until onUnbind clears them.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    // With expr set, the date is spelled out in the long format without dots (for content descriptions).
    public static String formatDescription(final String s, final boolean expr) {
        String s2;
        if (s == null) {
            s2 = null;
        }
        else {
            // A null or unparseable string yields null, which callers such as
            // updateContentDescription replace with empty text.
            final Date parseDate = CommonUtils2.parseDate(s, "dd.MM.yyyy");
            if (parseDate == null) {
                s2 = null;
            }
            else {
                final Calendar instance = Calendar.getInstance();
                instance.setTime(parseDate);
                if (expr) {
                    final long timeInMillis = instance.getTimeInMillis();
                    // If no long formatter is available, the spoken text is empty before
                    // lowercasing.
                    final SimpleDateFormat simpleDateFormat = (SimpleDateFormat) DateFormats.longDateFormat.get();
                    String text;
                    if (simpleDateFormat != null) {
                        // The formatter's zone is set to the device default on each call, matching
                        // the Calendar instance built above.
                        simpleDateFormat.setTimeZone(TimeZone.getDefault());
                        text = simpleDateFormat.format(Long.valueOf(timeInMillis));
                    }
                    else {
                        text = "";
                    }
                    s2 = r_2.f("\\.", text, "").toLowerCase(Locale.getDefault());
                }
                else {
                    // The visible form passes the same millisecond instant to
                    // DateFormats.formatShortDate.
                    s2 = DateFormats.formatShortDate(instance.getTimeInMillis());
                }
            }
        }
        return s2;
    }

    public static void updateContentDescription(final DateFieldPresenter dateFieldPresenter, final View view) {
        final String title = dateFieldPresenter.title.get();
        final String date = formatDescription(dateFieldPresenter.value.get(), true);
        final String description = dateFieldPresenter.description.get();
        // Parts are joined with single spaces, and null parts become empty. A title alone, such as
        // "Date", therefore yields "Date" followed by two spaces.
        view.setContentDescription(new StringBuilder().append(title == null ? "" : title).append(" ").append(date == null ? "" : date).append(" ").append(description == null ? "" : description).toString());
    }

    @Override
    public final void onBind(final WidgetPresenter widgetPresenter) {
        final DateFieldPresenter dateFieldPresenter = (DateFieldPresenter)widgetPresenter;
        final ReadonlyTextFieldViewHolder readonlyTextFieldViewHolder = (ReadonlyTextFieldViewHolder)this.getWidgetViewHolder();
        updateContentDescription(dateFieldPresenter, readonlyTextFieldViewHolder.rootView);
        // iconResolver is set in the presenter's onCreate, which must run before binding.
        readonlyTextFieldViewHolder.setIcon(dateFieldPresenter.iconResolver.getIcon(dateFieldPresenter.field.getStyle()));
        final ObservableValue<String> title = dateFieldPresenter.title;
        readonlyTextFieldViewHolder.setHintText((CharSequence)title.get());
        final ObservableValue<String> description = dateFieldPresenter.description;
        readonlyTextFieldViewHolder.setSubtitleText((CharSequence)description.get());
        final ObservableValue<String> value = dateFieldPresenter.value;
        // A null value leaves the holder's title text untouched. A masked value is shown raw; any
        // other value is shown in the short format.
        if (value.get() != null) {
            String s;
            if (dateFieldPresenter.isMasked) {
                s = value.get();
            }
            else {
                s = formatDescription(value.get(), false);
            }
            readonlyTextFieldViewHolder.setTitleText((CharSequence)s);
        }
        // Later value changes reformat the title text and content description through
        // DescriptionUpdateListener with class id 0. Title changes go through
        // HintBannerTitleListener.
        final Subscription subscribe = value.subscribe(new DescriptionUpdateListener(this, readonlyTextFieldViewHolder, dateFieldPresenter, 0));
        final CompositeSubscription subscriptions = this.subscriptions;
        subscriptions.add(subscribe);
        subscriptions.add(title.subscribe(new HintBannerTitleListener(this, readonlyTextFieldViewHolder, dateFieldPresenter, 0)));
        subscriptions.add(description.subscribe(new ValueChangedListener(this, readonlyTextFieldViewHolder, dateFieldPresenter, 1)));
    }

    @Override
    public final void onUnbind(final WidgetPresenter widgetPresenter) {
        super.onUnbind(widgetPresenter);
        // Clearing drops the listeners added in onBind, so a later bind starts with only its own
        // subscriptions.
        this.subscriptions.clear();
    }
}
