/*
 * Single-method check for whether the indicators tab feature is enabled.
 */
package app.feature.indicators;

public interface IndicatorsFeature {

    boolean isEnabled();

}
