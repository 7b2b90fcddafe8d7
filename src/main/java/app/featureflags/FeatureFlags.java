/*
 * Declares two boolean checks, one for bpi and one for the connection alert.
 */
package app.featureflags;

public interface FeatureFlags {
    boolean isBpiEnabled();

    boolean isConnectionAlertEnabled();
}
