package ui.field;

import androidx.annotation.Nullable;
import app.widget.money.AmountWidgetPresenter;
import app.limit.CurrencyAmountWatcher;
import amount.AmountFormatter;
import app.util.SwitchConverter;
import utils.ValueConverter;
import java.math.BigDecimal;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged;

/**
 * Moved unchanged out of WidgetChangeListener (ui/field/WidgetChangeListener.java):
 * the kinds 2 and 5, whose targets or helpers (SwitchConverter,
 * utils.ValueConverter, CurrencyAmountWatcher) still wait outside the build.
 * Each goes back into the switch when its classes compile. (Kind 2 is the decimal field presenter's
 * onValueChanged: until it is back, its value subscribers get nothing. Kind 0, the checkable
 * field's caption, is back.)
 */
final class WidgetChangeListenerOutlines {

    public void onChanged(@Nullable Object outOldValue, @Nullable Object outNewValue) {
        switch (kind) {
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
