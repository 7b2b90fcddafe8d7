/*
 * Bundles the money, profit and error mappers, the same three kinds PortfolioItemMapper takes,
 * into one holder whose final fields are set once in the constructor.
 */
package app.portfolio.mapping;

import app.portfolio6.MoneyMapper;
import app.portfolio6.PortfolioProfitMapper;

public final class PortfolioMappers {

    public final MoneyMapper moneyMapper;
    public final PortfolioProfitMapper profitMapper;
    public final PortfolioErrorMapper errorMapper;

    public PortfolioMappers(MoneyMapper moneyMapper, PortfolioProfitMapper portfolioProfitMapper, PortfolioErrorMapper portfolioErrorMapper) {
        this.moneyMapper = moneyMapper;
        this.profitMapper = portfolioProfitMapper;
        this.errorMapper = portfolioErrorMapper;
    }
}
