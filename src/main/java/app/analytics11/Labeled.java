/*
 * Exposes a single text label through getLabel for any implementing type.
 */
package app.analytics11;

public interface Labeled {
    String getLabel();
}
