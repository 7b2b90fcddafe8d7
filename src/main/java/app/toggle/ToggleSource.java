/*
 * A single switch that callers query through isEnabled.
 */
package app.toggle;

public interface ToggleSource {

    boolean isEnabled();
}
