package app.market.flows;

import inv.feature.market.main.composite.domain.interactor.CurrenciesInteractorImpl$getCurrencies$$inlined$map$1;
import inv.feature.market.main.composite.domain.model.dynamic.Securities;

import market.dynamic.MarketDynamicDataSource;

/**
 * Stateless apart from the source, so every call builds a new flow wrapper.
 */
public final class CurrencyFlowFactoryImpl implements CurrencyFlowFactory {

   public final MarketDynamicDataSource socketSource;

   public CurrencyFlowFactoryImpl(MarketDynamicDataSource marketDynamicDataSource) {
      this.socketSource = marketDynamicDataSource;
   }

   @Override
   public final CurrenciesInteractorImpl$getCurrencies$$inlined$map$1 createCurrencyFlow(String str, Securities securities) {
      return new CurrenciesInteractorImpl$getCurrencies$$inlined$map$1(this.socketSource.getIndexFutures(str, securities));
   }
}
