/*
 * Single-method contract for a feature switch that reports whether it is on.
 */
package app.update.flag;

public interface FeatureToggle2 {
    boolean isEnabled();
}
