package ui.field;

import app.widget.money.AmountWidgetPresenter;
import app.efs.datewidget.DateWidgetView;
import app.limit.CurrencyAmountWatcher;
import amount.AmountFormatter;
import app.util.SwitchConverter;
import utils.ValueConverter;
import java.math.BigDecimal;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged;

/**
 * Moved unchanged out of WidgetChangeListener.onChanged (ui/field/WidgetChangeListener.java): the
 * cases 0, 1, 2, 4 and 5, whose targets or helpers (FieldWidgetView, DateWidgetView,
 * SwitchConverter, utils.ValueConverter, AmountWidgetPresenter, CurrencyAmountWatcher) still wait
 * outside the build. They go back into that switch when those compile. (Kind 2 is the decimal
 * field presenter's onValueChanged: until it is back, its value subscribers get nothing.)
 */
final class WidgetChangeListenerOutlines {

    static void onChanged(int kind, Object target, Object outOldValue, Object outNewValue) {
        switch (kind) {
            case 0:
                ((FieldWidgetView) this.target).viewHolder.setText((String) outNewValue);
                break;
            case 1:
                final String oldDate1 = (String) outOldValue;
                final String newDate1 = (String) outNewValue;
                DateWidgetView target1 = (DateWidgetView) this.target;
                target1.pickerView.setValue(newDate1);
                // The content description follows the shown date, so accessibility services read
                // the same text.
                target1.pickerView.getView().setContentDescription(newDate1);
                break;
            case 2:
                final OnValueChanged changed = (OnValueChanged) this.target;
                final BigDecimal oldValue2 = (BigDecimal) outOldValue;
                BigDecimal newValue2 = (BigDecimal) outNewValue;
                // The old and new amounts go through different converters. The new one becomes
                // null when the amount is null, otherwise AmountFormatter text.
                changed.onChanged(
                        ValueConverter.ifNotNull(oldValue2, new SwitchConverter(13)),
                        newValue2 == null ? null : AmountFormatter.format(newValue2)
                );
                break;
            case 4:
                AmountWidgetPresenter amountPresenter = (AmountWidgetPresenter) this.target;
                BigDecimal oldValue4 = (BigDecimal) outOldValue;
                BigDecimal newValue4 = (BigDecimal) outNewValue;
                amountPresenter.applyValidation(amountPresenter.validationFactory.create(newValue4));
                break;
            case 5:
                CurrencyAmountWatcher watcher = (CurrencyAmountWatcher) this.target;
                BigDecimal oldValue5 = (BigDecimal) outOldValue;
                BigDecimal newValue5 = (BigDecimal) outNewValue;

                // Expects the watcher's input view to hold an AmountWidgetPresenter; anything else
                // throws ClassCastException.
                AmountWidgetPresenter widgetPresenter = (AmountWidgetPresenter) watcher.inputView.presenter;
                // UI amounts are ignored while the suggest presenter is updating, so its own
                // writes are not pushed back through updateFromUI.
                if (!widgetPresenter.suggestPresenter.isUpdating) {
                    widgetPresenter.amount.updateFromUI(newValue5);
                }
                break;
        }
    }
}
