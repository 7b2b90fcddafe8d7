package app.cardfield;


import app.monthpicker.MonthPickerView;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged;

/**
 * One listener type serves many widgets. kind selects the branch and fixes the expected target and
 * value types, so a wrong pairing fails with ClassCastException.
 */
public final class WidgetValueListener implements OnValueChanged {
    public final int kind;
    public final Object target;

    public WidgetValueListener(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onChanged(final Object oldValue, final Object newValue) {
        switch (kind) {
            // The other kinds wait in wip (WidgetValueListenerOutlines) until their targets compile.
            case 2: {
                MonthPickerView picker = (MonthPickerView) target;
                String value = (String) newValue;
                // A null value is ignored, and the picker keeps its last value.
                if (value != null) {
                    picker.valueHolder.setValue(value);
                }
                break;
            }
        }
    }
}
