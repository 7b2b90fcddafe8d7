package ui.field;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.widget.money.AmountWidgetPresenter;
import app.efs.datewidget.DateWidgetView;
import app.limit.CurrencyAmountWatcher;
import amount.AmountFormatter;
import app.util.SwitchConverter;
import app.widget2.HintBannerViewHolder;
import field.widget.ReadonlyTextFieldViewHolder;
import widget.input.InputWidgetView;
import utils.ValueConverter;
import java.math.BigDecimal;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged;

/**
 * Moved unchanged out of WidgetChangeListener (ui/field/WidgetChangeListener.java):
 * its kinds other than the date field's (1, its shown value), so that the date field could join the build: their
 * views and presenters are still outside the build. Each goes back into the switch when its classes
 * compile. The money field's check of a typed amount (4) is back.
 */
final class WidgetChangeListenerOutlines {

    public void onChanged(@Nullable Object outOldValue, @Nullable Object outNewValue) {
        switch (kind) {
            case 0:
                ((FieldWidgetView) this.target).viewHolder.setText((String) outNewValue);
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
            case 3:
                String oldValue3 = (String) outOldValue;
                ReadonlyTextFieldViewHolder viewHolder = (ReadonlyTextFieldViewHolder) this.target;
                String newValue3 = (String) outNewValue;
                viewHolder.setSubtitleText(newValue3);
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
            case 6:
                InputWidgetView inputWidgetView = (InputWidgetView) this.target;
                String oldValue6 = (String) outOldValue;
                String newValue6 = (String) outNewValue;
                ReadonlyTextFieldViewHolder widgetViewHolder = (ReadonlyTextFieldViewHolder) inputWidgetView.getWidgetViewHolder();
                // Only the accessibility text of the title changes here; the visible title is not
                // touched.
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
