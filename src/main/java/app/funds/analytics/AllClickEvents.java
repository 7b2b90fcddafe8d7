/*
 * A single all-amount click callback, extended by the transfer and withdrawal event contracts.
 */
package app.funds.analytics;

public interface AllClickEvents {
    void trackAllClick();
}
