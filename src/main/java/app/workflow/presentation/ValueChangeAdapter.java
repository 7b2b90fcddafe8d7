/*
 * Forwards value changes to an OnValueChanged listener: variant 0 passes the old and new lists as
 * they are, and any other variant passes two BigDecimals as plain strings.
 */
package app.workflow.presentation;

import java.math.BigDecimal;
import java.util.List;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnNonNullValueChanged;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged;

public final class ValueChangeAdapter implements OnNonNullValueChanged {
    public final int variant;
    public final OnValueChanged listener;

    public ValueChangeAdapter(OnValueChanged listener, int i) {
        this.variant = i;
        this.listener = listener;
    }

    @Override
    public final void onChanged(Object obj, Object obj2) {
        int i = this.variant;
        OnValueChanged onValueChanged = this.listener;
        switch (i) {
            case 0:
                List list = (List) obj;
                onValueChanged.onChanged(list, (List) obj2);
                return;
            default:
                BigDecimal bigDecimal2 = (BigDecimal) obj;
                BigDecimal bigDecimal3 = (BigDecimal) obj2;
                // toPlainString avoids exponent notation, so 1E+3 arrives as "1000". Both values
                // must be non-null here.
                onValueChanged.onChanged(bigDecimal2.toPlainString(), bigDecimal3.toPlainString());
                return;
        }
    }
}
