/*
 * Receives one boxed Integer result, which may therefore be null.
 */
package app.util.callback;

public interface IntCallback<T> {

  void onResult(Integer index);
}
