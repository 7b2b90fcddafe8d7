/*
 * Routes a nullable change to one of several widgets chosen by kind. The targets are caption text,
 * a date title, amount formatting, a subtitle, validation, UI amount updates, a content
 * description, and a hint banner subtitle for any kind outside 0 to 6. Each case casts target to
 * the type it expects, so a mismatched kind throws ClassCastException. Every case except kind 2
 * uses only the new value.
 */
package ui.field;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.efs.datewidget.DateWidgetView;
import app.widget2.HintBannerViewHolder;
import field.widget.ReadonlyTextFieldViewHolder;
import widget.input.InputWidgetView;


import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged;
import app.widget.money.AmountWidgetPresenter;
import java.math.BigDecimal;
import app.limit.CurrencyAmountWatcher;
import amount.AmountFormatter;
import app.util.SwitchConverter;
import app.convert.ValueConverter;

// Shared listener; kind selects the target and its behaviour.
public final class WidgetChangeListener implements OnValueChanged {
    public final int kind;
    public final Object target;

    public WidgetChangeListener(@NonNull final Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onChanged(@Nullable Object outOldValue, @Nullable Object outNewValue) {
        switch (kind) {
            case 0:
                ((FieldWidgetView) this.target).viewHolder.setText((String) outNewValue);
                break;
            case 1:
                final String oldDate1 = (String) outOldValue;
                final String newDate1 = (String) outNewValue;
                DateWidgetView target1 = (DateWidgetView) this.target;
                // The same date text serves as the picker title and as its content description, so
                // a screen reader reads what is shown.
                target1.pickerView.setTitle(newDate1);
                target1.pickerView.getView().setContentDescription(newDate1);
                break;
            case 2:
                final OnValueChanged changed = (OnValueChanged) this.target;
                final BigDecimal oldValue2 = (BigDecimal) outOldValue;
                BigDecimal newValue2 = (BigDecimal) outNewValue;
                // The old amount goes through ValueConverter.ifNotNull with a SwitchConverter, and
                // the new one through AmountFormatter when non-null; a null new amount is passed
                // on as null.
                changed.onChanged(
                        ValueConverter.ifNotNull(oldValue2, new SwitchConverter(13)),
                        newValue2 == null ? null : AmountFormatter.format(newValue2)
                );
                break;
            case 3:
                String oldValue3 = (String) outOldValue;
                ReadonlyTextFieldViewHolder viewHolder = (ReadonlyTextFieldViewHolder) this.target;
                String newValue3 = (String) outNewValue;
                viewHolder.setSubtitleText(newValue3);
                break;
            case 4:
                AmountWidgetPresenter amountPresenter = (AmountWidgetPresenter) this.target;
                BigDecimal oldValue4 = (BigDecimal) outOldValue;
                BigDecimal newValue4 = (BigDecimal) outNewValue;
                // A fresh validation is built for each new amount, null included, and applied to
                // the presenter.
                amountPresenter.applyValidation(amountPresenter.validationFactory.create(newValue4));
                break;
            case 5:
                CurrencyAmountWatcher watcher = (CurrencyAmountWatcher) this.target;
                BigDecimal oldValue5 = (BigDecimal) outOldValue;
                BigDecimal newValue5 = (BigDecimal) outNewValue;

                // The watcher's input view must be bound to an AmountWidgetPresenter, or this cast
                // throws.
                AmountWidgetPresenter widgetPresenter = (AmountWidgetPresenter) watcher.inputView.presenter;
                // UI amounts are ignored while a suggestion is selected (the suggest presenter's
                // hasSelection), so the selected value's own writes are not pushed back through
                // updateFromUI.
                if (!widgetPresenter.suggestPresenter.hasSelection) {
                    widgetPresenter.amount.updateFromUI(newValue5);
                }
                break;
            case 6:
                InputWidgetView inputWidgetView = (InputWidgetView) this.target;
                String oldValue6 = (String) outOldValue;
                String newValue6 = (String) outNewValue;
                ReadonlyTextFieldViewHolder widgetViewHolder = (ReadonlyTextFieldViewHolder) inputWidgetView.getWidgetViewHolder();
                // Only the accessibility description changes here; the visible title text is left
                // as it is.
                widgetViewHolder.cell.setTitleTextContentDescription(newValue6);
                break;
            default:
                String oldValue7 = (String) outOldValue;
                String newValue7 = (String) outNewValue;
                ((HintBannerViewHolder) target).hintBannerField.setSubtitleText(newValue7);
                break;
        }
    }
}
