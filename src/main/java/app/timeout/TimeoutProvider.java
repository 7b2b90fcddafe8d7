/*
 * Supplies a timeout as a long; PortfolioTimeout returns a packed Kotlin Duration.
 */
package app.timeout;

public interface TimeoutProvider {
    long getTimeout();
}
