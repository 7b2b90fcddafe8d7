/*
 * Builds currency flows by wrapping the market data source's getIndexFutures stream for the given
 * string and securities in a CurrenciesMappedFlow.
 */
package app.market.flows;

import inv.feature.market.main.composite.domain.interactor.CurrenciesMappedFlow;
import inv.feature.market.main.composite.domain.model.dynamic.Securities;

import market.dynamic.MarketDynamicDataSource;

public final class CurrencyFlowFactoryImpl implements CurrencyFlowFactory {

   public final MarketDynamicDataSource socketSource;

   public CurrencyFlowFactoryImpl(MarketDynamicDataSource marketDynamicDataSource) {
      this.socketSource = marketDynamicDataSource;
   }

   @Override
   public final CurrenciesMappedFlow createCurrencyFlow(String str, Securities securities) {
      // Nothing is cached: each invocation calls the data source again and returns a new wrapper.
      return new CurrenciesMappedFlow(this.socketSource.getIndexFutures(str, securities));
   }
}
