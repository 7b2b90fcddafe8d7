/*
 * Adapts a string change listener to Boolean changes by passing String.valueOf of each value, so
 * true arrives as "true" and a null value arrives as "null". ClosableWidgetPresenter uses it to
 * report its opened flag as a string.
 */
package app.workflow.presenter;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnNonNullValueChanged;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged;

public final class BooleanValueChangeAdapter implements OnNonNullValueChanged {

    public final OnValueChanged<String> valueChanged;

    public BooleanValueChangeAdapter(OnValueChanged<String> valueChanged) {
        this.valueChanged = valueChanged;
    }

    @Override
    public final void onChanged(Object obj, Object obj2) {
        String valueOf = String.valueOf((Boolean) obj);
        String valueOf2 = String.valueOf((Boolean) obj2);
        this.valueChanged.onChanged(valueOf, valueOf2);
    }
}
