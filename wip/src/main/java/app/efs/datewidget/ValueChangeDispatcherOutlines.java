package app.efs.datewidget;

import java.util.Calendar;
import java.util.Date;
import app.inn.ContentDescriptionWidgetView;
import app.inn.MaskedTextPresenter;
import app.monthpicker.MonthPickerView;
import app.monthpicker.MonthPresenter;
import app.money.speech.DateFormats;
import app.util.date.DateParser;
import app.widget.money.AmountWidgetPresenter;
import app.widget.money.MoneyFieldView;
import field.widget.ReadonlyTextFieldViewHolder;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged;

/**
 * Moved unchanged out of ValueChangeDispatcher (app/efs/datewidget/ValueChangeDispatcher.java): its
 * kinds other than the date field's value (0), so that the date field could join the build: the money
 * field (1), the month picker (2) and the masked read-only text (the default), whose views and
 * presenters are still outside the build. Each goes back into the switch when its classes compile.
 */
final class ValueChangeDispatcherOutlines {

    public final void onChanged(Object oldValue, Object newValue) {
        switch (kind) {
            case 1: {
                MoneyFieldView moneyView = (MoneyFieldView) view;
                AmountWidgetPresenter moneyPresenter = (AmountWidgetPresenter) presenter;
                moneyView.bindAmount(moneyPresenter, moneyView.holder.amountField);
                return;
            }
            case 2: {
                MonthPickerView monthView = (MonthPickerView) view;
                MonthPresenter monthPresenter = (MonthPresenter) presenter;
                monthView.showValue((String) newValue, monthPresenter);
                return;
            }
            default: {
                WidgetView textView = (ContentDescriptionWidgetView) view;
                MaskedTextPresenter textPresenter = (MaskedTextPresenter) presenter;
                // Null is formatted as an empty string, so formatText never receives null.
                String value = (String) newValue;
                ((ReadonlyTextFieldViewHolder) textView.getWidgetViewHolder()).setTitleText(textPresenter.formatText(value == null ? "" : value));
                // The content description is updated after the title text so that it uses the
                // newly set value.
                ContentDescriptionWidgetView.updateContentDescription(textPresenter, ((ReadonlyTextFieldViewHolder) textView.getWidgetViewHolder()).inputView);
                return;
            }
        }
    }
}
