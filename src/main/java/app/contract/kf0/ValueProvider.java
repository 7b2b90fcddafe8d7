/*
 * Declares a single method that yields an int value.
 */
package app.contract.kf0;

public interface ValueProvider {
    int value();
}
