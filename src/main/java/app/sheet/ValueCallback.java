/*
 * A callback that receives one value of type T and returns nothing.
 */
package app.sheet;

public interface ValueCallback<T> {
    void accept(T value);
}
