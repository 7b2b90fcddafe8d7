package app.market.flows;

import inv.feature.market.main.composite.domain.interactor.MoodAndTendenciesInteractorImpl$getIndexFutures$$inlined$map$1;
import inv.feature.market.main.composite.domain.interactor.MoodAndTendenciesInteractorImpl$getMood$$inlined$map$1;
import inv.feature.market.main.composite.domain.interactor.MoodAndTendenciesInteractorImpl$getTendencies$$inlined$map$1;
import inv.feature.market.main.composite.domain.model.dynamic.Securities;

import market.dynamic.MarketDynamicDataSource;

/**
 * Each method wraps one MarketDynamicDataSource stream in its matching mapper. Nothing is cached,
 * so every call returns a new wrapper.
 */
public final class MoodTendencyFlowFactoryImpl implements MoodTendencyFlowFactory {

   public final MarketDynamicDataSource socketSource;

   public MoodTendencyFlowFactoryImpl(MarketDynamicDataSource marketDynamicDataSource) {
      this.socketSource = marketDynamicDataSource;
   }

   @Override
   public final MoodAndTendenciesInteractorImpl$getIndexFutures$$inlined$map$1 createIndexFuturesFlow(String str, Securities securities) {
      return new MoodAndTendenciesInteractorImpl$getIndexFutures$$inlined$map$1(this.socketSource.getIndexFutures(str, securities));
   }

   @Override
   public final MoodAndTendenciesInteractorImpl$getMood$$inlined$map$1 createMoodFlow(String str) {
      return new MoodAndTendenciesInteractorImpl$getMood$$inlined$map$1(this.socketSource.getMood(str));
   }

   @Override
   public final MoodAndTendenciesInteractorImpl$getTendencies$$inlined$map$1 createTendenciesFlow(String str) {
      return new MoodAndTendenciesInteractorImpl$getTendencies$$inlined$map$1(this.socketSource.getTendency(str));
   }
}
