/*
 * Empty marker interface with no members; CompositeResponseProvider extends it.
 */
package app.portfolio.composite;

public interface PortfolioProviderBase {
}
