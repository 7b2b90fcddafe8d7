/*
 * Exposes whether the consensus forecast feature is on and the name of its update timer.
 */
package app.forecast;

public interface ForecastConfig {
    boolean isEnabled();
    String getTimerName();
}
