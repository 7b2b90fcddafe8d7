/*
 * Empty class with only a no-argument constructor and no state.
 */
package app.portfolio.mapping;

public final class PortfolioMapperPlaceholder {
    public PortfolioMapperPlaceholder() {
    }
}
