/*
 * Implements the factory by asking the shared MarketDynamicDataSource for the matching stream and
 * wrapping it in the corresponding mapped-flow type. Nothing is cached, so each call makes a new
 * data-source call and returns a new wrapper.
 */
package app.market.flows;

import inv.feature.market.main.composite.domain.interactor.IndexFuturesMappedFlow;
import inv.feature.market.main.composite.domain.interactor.MoodMappedFlow;
import inv.feature.market.main.composite.domain.interactor.TendenciesMappedFlow;
import inv.feature.market.main.composite.domain.model.dynamic.Securities;

import market.dynamic.MarketDynamicDataSource;

public final class MoodTendencyFlowFactoryImpl implements MoodTendencyFlowFactory {

   public final MarketDynamicDataSource socketSource;

   public MoodTendencyFlowFactoryImpl(MarketDynamicDataSource marketDynamicDataSource) {
      this.socketSource = marketDynamicDataSource;
   }

   @Override
   public final IndexFuturesMappedFlow createIndexFuturesFlow(String str, Securities securities) {
      // The same getIndexFutures call that CurrencyFlowFactoryImpl wraps, here placed in an
      // IndexFuturesMappedFlow instead.
      return new IndexFuturesMappedFlow(this.socketSource.getIndexFutures(str, securities));
   }

   @Override
   public final MoodMappedFlow createMoodFlow(String str) {
      return new MoodMappedFlow(this.socketSource.getMood(str));
   }

   @Override
   public final TendenciesMappedFlow createTendenciesFlow(String str) {
      return new TendenciesMappedFlow(this.socketSource.getTendency(str));
   }
}
