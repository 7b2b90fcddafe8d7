/*
 * Callbacks for a replaced value, reporting either both values or only the new one.
 */
package callback;

public interface ChangeListener<T> {
    void onValuesSwapped(T from, T to);

    void onValueChanged(T to);
}
