package app.efs.datewidget;

import java.util.Calendar;
import java.util.Date;

import app.analytics10.ScreenNameFormatter;
import app.inn.ContentDescriptionWidgetView;
import app.inn.MaskedTextPresenter;
import app.monthpicker.MonthPickerView;
import app.widget.money.AmountWidgetPresenter;
import app.widget.money.MoneyFieldView;
import app.monthpicker.MonthPresenter;
import app.money.speech.DateFormats;
import app.util.date.DateParser;
import efs.validation.ValidateResult;
import field.widget.ReadonlyTextFieldViewHolder;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged;

/**
 * Routes value changes for four widget kinds chosen by the kind code. The view and presenter casts
 * below must match that code, or they throw ClassCastException.
 */
public final class ValueChangeDispatcher implements OnValueChanged {
    public final int kind;
    public final WidgetView view;
    public final WidgetPresenter presenter;

    public ValueChangeDispatcher(WidgetView view, WidgetPresenter presenter, int kind) {
        this.kind = kind;
        this.view = view;
        this.presenter = presenter;
    }

    /**
     * A listener of a presenter's own value, with no view: kind 3 is the month field's value
     * (MonthPresenter.onCreate subscribes it).
     */
    public ValueChangeDispatcher(WidgetPresenter presenter, int kind) {
        this(null, presenter, kind);
    }

    @Override
    public final void onChanged(Object oldValue, Object newValue) {
        // 0 is the date field, 1 the money field, 2 the month picker. Any other code falls to the
        // masked read-only text field.
        switch (kind) {
            case 0: {
                DateWidgetView dateView = (DateWidgetView) view;
                DateFieldPresenter datePresenter = (DateFieldPresenter) presenter;
                String value = (String) newValue;
                // While the suggest controller suppresses the value, the title is left untouched.
                if (!datePresenter.suggestController.hasSelection) {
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
                // The view's content description follows the amount (updateContentDescription on
                // the field's root; the first commit named them bindAmount and holder.amountField).
                moneyView.updateContentDescription(moneyPresenter, moneyView.inputView.rootView);
                return;
            }
            case 2: {
                MonthPickerView monthView = (MonthPickerView) view;
                MonthPresenter monthPresenter = (MonthPresenter) presenter;
                monthView.showValue((String) newValue, monthPresenter);
                return;
            }
            case 3: {
                // Kind 3 with a view is the masked read-only text (ContentDescriptionWidgetView
                // subscribes so): it goes on to the default below.
                if (view == null) {
                    // The month presenter's value changed (typed or sent): as the date field does, the
                    // stale error goes and the field is ready until the value's check fails; the value
                    // listeners get the value as the form sends it (yyyy-MM), valid or not.
                    MonthPresenter monthPresenter = (MonthPresenter) presenter;
                    String value = (String) newValue;
                    monthPresenter.errorState.update(null);
                    monthPresenter.setReady(true);
                    ValidateResult check = monthPresenter.validator.validateInput(value);
                    if (!check.isValid) {
                        monthPresenter.errorState.update(check.errorMessage);
                        monthPresenter.setReady(false);
                    }
                    monthPresenter.valueListeners.updateValue(ScreenNameFormatter.reverseDotted(value));
                    return;
                }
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
