/*
 * Exposes whether bond prices should be shown in percent.
 */
package instrument.preferences;

public interface BondPricePreference {
    boolean isBondPriceInPercent();
}
