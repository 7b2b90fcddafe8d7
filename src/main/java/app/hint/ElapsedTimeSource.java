/*
 * Abstracts reading elapsed time so callers can be handed another clock.
 */
package app.hint;

public interface ElapsedTimeSource {
    long getElapsedRealtime();
}
