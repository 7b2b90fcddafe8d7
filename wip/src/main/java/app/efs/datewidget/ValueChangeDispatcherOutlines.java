package app.efs.datewidget;

import java.util.Calendar;
import java.util.Date;
import app.inn.ContentDescriptionWidgetView;
import app.inn.MaskedTextPresenter;
import app.money.speech.DateFormats;
import app.util.date.DateParser;
import app.widget.money.AmountWidgetPresenter;
import app.widget.money.MoneyFieldView;
import field.widget.ReadonlyTextFieldViewHolder;

/**
 * Moved unchanged out of ValueChangeDispatcher (app/efs/datewidget/ValueChangeDispatcher.java): the cases 0, 1 of its switch (the default, the masked text field's read-only value, is back),
 * whose targets (DateWidgetView and its presenter's suggest controller, MoneyFieldView) still wait outside the build. They go back into that switch when those compile.
 */
final class ValueChangeDispatcherOutlines {

    void dispatch(Object oldValue, Object newValue) {
        switch (kind) {
            case 0: {
                DateWidgetView dateView = (DateWidgetView) view;
                DateFieldPresenter datePresenter = (DateFieldPresenter) presenter;
                String value = (String) newValue;
                // While the suggest controller suppresses the value, the title is left untouched.
                if (!datePresenter.suggestController.suppressValue) {
                    String text = null;
                    // A null or unparsable value leaves text null, which clears the title. This
                    // mirrors the initial title logic in DateWidgetView.onBind.
                    if (value != null) {
                        Date date = DateParser.parseDate(value);
                        if (date != null) {
                            Calendar instance = Calendar.getInstance();
                            instance.setTime(date);
                            text = DateFormats.formatShortDate(instance.getTimeInMillis());
                        }
                    }
                    dateView.pickerView.setTitleText(text);
                }
                return;
            }
            case 1: {
                MoneyFieldView moneyView = (MoneyFieldView) view;
                AmountWidgetPresenter moneyPresenter = (AmountWidgetPresenter) presenter;
                moneyView.bindAmount(moneyPresenter, moneyView.holder.amountField);
                return;
            }
        }
    }
}
