/*
 * Holds a value that is never null and notifies two separate callback lists. update() notifies
 * only the callbacks added through subscribe, and updateFromUI() notifies only those added through
 * subscribeToUI. subscribeToAllChanges puts a callback in both lists, so it hears both kinds of
 * change. Each subscribe method returns a Subscription whose clear() removes that callback again.
 */
package ru.melrano.mobile.core.efs.workflow2.processor.presentation.value;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class NonNullObservableValue<T> {

    private final List<OnNonNullValueChanged<T>> mUISubscriptions = new ArrayList<>();
    private final List<OnNonNullValueChanged<T>> mSubscriptions = new ArrayList<>();

    private T mValue;

    public NonNullObservableValue(T value) {
        if (value == null) {
            // A null starting value is rejected, which keeps get() from ever returning null.
            throw new NullPointerException();
        }
        mValue = value;
    }

    public T get() {
        return mValue;
    }

    public Subscription subscribe(OnNonNullValueChanged<T> callback) {
        mSubscriptions.add(callback);
        // List.remove drops only the first matching entry, so a callback added twice needs two
        // clear() calls.
        return () -> mSubscriptions.remove(callback);
    }

    /**
     * Like subscribe, but the callback gets only the new value.
     */
    public Subscription subscribe(Consumer<T> callback) {
        // The cast picks the two-argument overload, so this call wraps the Consumer instead of
        // calling itself.
        return subscribe((OnNonNullValueChanged<T>) (oldValue, newValue) -> callback.accept(newValue));
    }

    public Subscription subscribeToAllChanges(OnNonNullValueChanged<T> callback) {
        mSubscriptions.add(callback);
        mUISubscriptions.add(callback);
        return () -> {
            mSubscriptions.remove(callback);
            mUISubscriptions.remove(callback);
        };
    }

    public Subscription subscribeToUI(OnNonNullValueChanged<T> callback) {
        mUISubscriptions.add(callback);
        return () -> mUISubscriptions.remove(callback);
    }

    public void update(T value) {
        T oldValue = mValue;
        if (oldValue == null) {
            throw new NullPointerException();
        }
        if (value == null) {
            throw new NullPointerException();
        }
        mValue = value;
        // Callbacks run over a copy of the list, so a callback may subscribe or clear a
        // Subscription during the loop without breaking iteration.
        for (OnNonNullValueChanged<T> s : new ArrayList<>(mSubscriptions)) {
            s.onChanged(oldValue, value);
        }
    }

    public void updateFromUI(T value) {
        T oldValue = mValue;
        if (oldValue == null) {
            throw new NullPointerException();
        }
        if (value == null) {
            throw new NullPointerException();
        }
        mValue = value;
        // The copy has the same purpose here; callbacks in mSubscriptions only are not called.
        for (OnNonNullValueChanged<T> s : new ArrayList<>(mUISubscriptions)) {
            s.onChanged(oldValue, value);
        }
    }

}
