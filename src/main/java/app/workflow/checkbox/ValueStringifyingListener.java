/*
 * Adapts a typed change callback to a text OnValueChanged by turning both the old and the new
 * value into strings before forwarding them. CheckboxFieldWidget uses kind 0 for its Boolean
 * value, which produces "true" or "false".
 */
package app.workflow.checkbox;

import app.error3.AccessibilityTextHolder;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnNonNullValueChanged;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged;

public final class ValueStringifyingListener implements OnNonNullValueChanged {
    public final int kind;
    public final OnValueChanged changed;

    public ValueStringifyingListener(OnValueChanged onValueChanged, int kind) {
        this.kind = kind;
        this.changed = onValueChanged;
    }

    // kind picks the value type: 0 booleans, 1 integers, otherwise text holders
    @Override
    public final void onChanged(Object oldValue, Object newValue) {
        // A value whose type does not match kind fails its cast with ClassCastException.
        switch (this.kind) {
            case 0:
                this.changed.onChanged(String.valueOf((Boolean) oldValue), String.valueOf((Boolean) newValue));
                return;
            case 1:
                this.changed.onChanged(Integer.toString(((Integer) oldValue).intValue()), Integer.toString(((Integer) newValue).intValue()));
                return;
            default:
                // Text holders forward the result of getText, not the holder itself.
                this.changed.onChanged(((AccessibilityTextHolder) oldValue).getText(), ((AccessibilityTextHolder) newValue).getText());
                return;
        }
    }
}
