package app.portfolio2;

import user.agreements.ExchangeRateFlowSource;

import app.portfolio.positions2.PositionsRepository;

import app.portfolio.slices.GlobalAssets;

import inv.feature.user.impl.data.ExchangeRatesRepositoryForOldPortfolioImpl$getExRateTransient$$inlined$map$1;

import kotlin.Result;

import kotlinx.coroutines.flow.Flow;

public final class ExchangeRatesSource implements ExchangeRateFlowSource {

    public final PositionsRepository repository;

    public ExchangeRatesSource(PositionsRepository repository) {
        this.repository = repository;
    }

    @Override
    public ExchangeRatesRepositoryForOldPortfolioImpl$getExRateTransient$$inlined$map$1 getExchangeRates() {
        // Exchange rates come from the positions flow. It is observed with a null argument and
        // then wrapped in a mapping flow.
        Flow<Result<GlobalAssets>> flow = repository.observePositions(null);
        return new ExchangeRatesRepositoryForOldPortfolioImpl$getExRateTransient$$inlined$map$1(flow);
    }

}
