/*
 * Reports a count through size2().
 */
package app.history6;

public interface Sized {
    int size2();
}
