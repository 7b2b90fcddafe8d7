/*
 * Extends ValueProvider with an int index alongside the int value.
 */
package app.contract.kf0;

public interface IndexedValueProvider extends ValueProvider {
    int index();
}
