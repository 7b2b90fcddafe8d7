package app.efs.datewidget;

import java.util.Calendar;
import java.util.Date;

import app.money.speech.DateFormats;
import app.util.date.DateParser;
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
        }
    }
}
