/*
 * Contract for a single on/off switch, read through isEnabled().
 */
package app.promo.toggle;

public interface FeatureToggle2 {
    boolean isEnabled();
}
