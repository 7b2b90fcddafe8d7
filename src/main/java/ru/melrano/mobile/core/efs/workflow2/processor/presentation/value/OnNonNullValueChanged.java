package ru.melrano.mobile.core.efs.workflow2.processor.presentation.value;

/**
 * Callback that gets the previous and the new value of a NonNullObservableValue.
 */
public interface OnNonNullValueChanged<T> {
    void onChanged(T oldNonNull, T newNonNull);
}
