package ui.field;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.efs.datewidget.DateWidgetView;


import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged;
import app.widget.money.AmountWidgetPresenter;
import java.math.BigDecimal;

// Shared listener; kind selects the target and its behaviour.
// The date field's description (1) and the money field's check of a typed amount (4) are here; the other kinds wait, unchanged, in
// wip/src/main/java/ui/field/WidgetChangeListenerOutlines.java.
public final class WidgetChangeListener implements OnValueChanged {
    public final int kind;
    public final Object target;

    public WidgetChangeListener(@NonNull final Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onChanged(@Nullable Object outOldValue, @Nullable Object outNewValue) {
        // kind selects the target type and the expected value types. Kinds 0, 1, 3 and 6 and the
        // default take Strings; kinds 2, 4 and 5 take BigDecimals.
        switch (kind) {
            case 1:
                final String oldDate1 = (String) outOldValue;
                final String newDate1 = (String) outNewValue;
                DateWidgetView target1 = (DateWidgetView) this.target;
                target1.pickerView.setTitle(newDate1);
                // The content description follows the shown date, so accessibility services read
                // the same text.
                target1.pickerView.getView().setContentDescription(newDate1);
                break;
            case 4:
                AmountWidgetPresenter amountPresenter = (AmountWidgetPresenter) this.target;
                BigDecimal oldValue4 = (BigDecimal) outOldValue;
                BigDecimal newValue4 = (BigDecimal) outNewValue;
                amountPresenter.applyValidation(amountPresenter.validationFactory.create(newValue4));
                break;
        }
    }
}
