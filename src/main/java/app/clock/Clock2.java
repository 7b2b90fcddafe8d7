/*
 * Abstracts reading a millisecond time so callers don't depend on one source.
 */
package app.clock;

public interface Clock2 {

    long currentMillis();
}
