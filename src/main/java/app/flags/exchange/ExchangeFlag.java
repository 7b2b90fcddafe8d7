/*
 * Exposes one boolean switch through isEnabled; NewOnExchangeFlag implements it.
 */
package app.flags.exchange;

public interface ExchangeFlag {
    boolean isEnabled();
}
