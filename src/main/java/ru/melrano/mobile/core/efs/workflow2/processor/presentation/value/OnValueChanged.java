/*
 * Callback that gets the previous and the new value of an ObservableValue.
 */
package ru.melrano.mobile.core.efs.workflow2.processor.presentation.value;

public interface OnValueChanged<T> {
    /**
     * Either argument may be null when ObservableValue sends it, despite the parameter names.
     */
    void onChanged(T oldNonNull, T newNonNull);
}
