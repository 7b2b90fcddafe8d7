package app.portfolio.mapping;

/**
 * One of the three parts that PortfolioDomainMapper holds. Nothing calls a member of it yet, so it
 * holds none, like PortfolioMapperPlaceholder.
 */
public final class PortfolioItemBuilder {
    public PortfolioItemBuilder() {
    }
}
