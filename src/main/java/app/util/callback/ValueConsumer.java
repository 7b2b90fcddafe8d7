/*
 * Takes one value of type T; the suggest listeners use ReferenceItem.
 */
package app.util.callback;

public interface ValueConsumer<T> {

  void accept(T value);
}
