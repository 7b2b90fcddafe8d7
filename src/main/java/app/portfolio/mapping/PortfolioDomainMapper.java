/*
 * Holds a factory, a builder and a validator for portfolio items, set once in the constructor; the
 * class runs no mapping itself.
 */
package app.portfolio.mapping;

public final class PortfolioDomainMapper {
    public final PortfolioItemFactory firstMapper;
    public final PortfolioItemBuilder secondMapper;
    public final PortfolioItemValidator thirdMapper;

    public PortfolioDomainMapper(PortfolioItemFactory firstMapper, PortfolioItemBuilder secondMapper, PortfolioItemValidator thirdMapper) {
        this.firstMapper = firstMapper;
        this.secondMapper = secondMapper;
        this.thirdMapper = thirdMapper;
    }
}
