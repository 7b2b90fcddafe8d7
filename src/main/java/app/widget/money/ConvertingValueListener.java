/*
 * Turns a non-null old/new pair into string values for an OnValueChanged callback, with the
 * conversion chosen by kind. Kind 0 maps a Currency to its ISO code, kind 1 passes strings
 * through, and any other kind prints Integers in decimal.
 */
package app.widget.money;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnNonNullValueChanged;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged;
import ru.melrano.mobile.core.models.data.base.money.Currency;

public final class ConvertingValueListener implements OnNonNullValueChanged {

    public final OnValueChanged callback;
    public final int kind;

    public ConvertingValueListener(OnValueChanged onValueChanged, int kind) {
        this.kind = kind;
        this.callback = onValueChanged;
    }

    @Override
    public void onChanged(Object old, Object newValue) {
        // The kind must match the runtime type of both values, or the cast throws
        // ClassCastException. For example, with kind 2, the values 5 and 12 reach the callback as
        // "5" and "12".
        switch (kind) {
            case 0: {
                Currency o = (Currency) old;
                Currency n = (Currency) newValue;
                callback.onChanged(o.getIsoCode(), n.getIsoCode());
                return;
            }
            case 1: {
                String o = (String) old;
                String n = (String) newValue;
                callback.onChanged(o, n);
                return;
            }
            default: {
                Integer o = (Integer) old;
                Integer n = (Integer) newValue;
                callback.onChanged(Integer.toString(o), Integer.toString(n));
                return;
            }
        }
    }
}
