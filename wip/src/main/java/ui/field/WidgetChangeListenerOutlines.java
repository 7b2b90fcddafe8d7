package ui.field;

import androidx.annotation.Nullable;
import app.widget.money.AmountWidgetPresenter;
import amount.AmountFormatter;
import app.util.SwitchConverter;
import utils.ValueConverter;
import java.math.BigDecimal;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged;

/**
 * Moved unchanged out of WidgetChangeListener (ui/field/WidgetChangeListener.java):
 * the kind 2, whose helpers (SwitchConverter, utils.ValueConverter) still wait outside the build. (Kinds 0, 5 and the
 * break of kind 4 that stood here are back.)
 * It goes back into the switch when its classes compile. (Kind 2 is the decimal field presenter's
 * onValueChanged: until it is back, its value subscribers get nothing.)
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
        }
    }
}
