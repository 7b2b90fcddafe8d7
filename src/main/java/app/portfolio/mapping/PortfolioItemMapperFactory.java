/*
 * Holds an item mapper, a set of shared mappers and a placeholder, all fixed at construction; no
 * method here builds anything from them.
 */
package app.portfolio.mapping;

public final class PortfolioItemMapperFactory {
    public final PortfolioItemMapper itemMapper;
    public final PortfolioMappers mappers;
    public final PortfolioMapperPlaceholder placeholder;

    public PortfolioItemMapperFactory(PortfolioItemMapper portfolioItemMapper, PortfolioMappers portfolioMappers, PortfolioMapperPlaceholder portfolioMapperPlaceholder) {
        this.itemMapper = portfolioItemMapper;
        this.mappers = portfolioMappers;
        this.placeholder = portfolioMapperPlaceholder;
    }
}
