package user.agreements;

import inv.feature.user.impl.data.ExchangeRatesRepositoryForOldPortfolioImpl$getExRateTransient$$inlined$map$1;

/**
 * Exposes exchange rates as the repository's mapped flow type rather than a plain Flow.
 */
public interface ExchangeRateFlowSource {
    ExchangeRatesRepositoryForOldPortfolioImpl$getExRateTransient$$inlined$map$1 getExchangeRates();
}
