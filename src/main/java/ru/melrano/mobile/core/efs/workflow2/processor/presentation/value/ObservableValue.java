/*
 * Holds a value that may be null and notifies two separate callback lists. update() reaches
 * callbacks added through subscribe, and updateFromUI() reaches callbacks added through
 * subscribeToUI. subscribeToAllChanges registers a callback in both lists.
 */
package ru.melrano.mobile.core.efs.workflow2.processor.presentation.value;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class ObservableValue<T> {

    private final List<OnValueChanged<T>> mUISubscriptions = new ArrayList<>();
    private final List<OnValueChanged<T>> mSubscriptions = new ArrayList<>();

    private T mValue;

    public ObservableValue() {
        // Starts with null, so the first update passes null as the old value.
        this(null);
    }

    public ObservableValue(T value) {
        mValue = value;
    }

    public T get() {
        return mValue;
    }

    public Subscription subscribe(OnValueChanged<T> callback) {
        mSubscriptions.add(callback);
        return () -> mSubscriptions.remove(callback);
    }

    /**
     * Like subscribe, but the callback gets only the new value.
     */
    public Subscription subscribe(Consumer<T> callback) {
        // The cast picks the two-argument overload and keeps this method from calling itself.
        return subscribe((OnValueChanged<T>) (oldValue, newValue) -> callback.accept(newValue));
    }

    public Subscription subscribeToAllChanges(OnValueChanged<T> callback) {
        mSubscriptions.add(callback);
        mUISubscriptions.add(callback);
        return () -> {
            mSubscriptions.remove(callback);
            mUISubscriptions.remove(callback);
        };
    }

    public Subscription subscribeToUI(OnValueChanged<T> callback) {
        mUISubscriptions.add(callback);
        return () -> mUISubscriptions.remove(callback);
    }

    /**
     * @param newValue пришедшее значение
     */
    public void update(T newValue) {
        T oldValue = mValue;
        mValue = newValue;
        // The list is copied so callbacks may unsubscribe while being called. Every call notifies,
        // even when the new value equals the old one.
        for (OnValueChanged<T> s : new ArrayList<>(mSubscriptions)) {
            s.onChanged(oldValue, newValue);
        }
    }

    /**
     * @param newValue пришедшее значение
     */
    public void updateFromUI(T newValue) {
        T oldValue = mValue;
        mValue = newValue;
        for (OnValueChanged<T> s : new ArrayList<>(mUISubscriptions)) {
            s.onChanged(oldValue, newValue);
        }
    }

}
