package app.market.flows;

import inv.feature.market.main.composite.domain.interactor.MoodAndTendenciesInteractorImpl$getIndexFutures$$inlined$map$1;
import inv.feature.market.main.composite.domain.interactor.MoodAndTendenciesInteractorImpl$getMood$$inlined$map$1;
import inv.feature.market.main.composite.domain.interactor.MoodAndTendenciesInteractorImpl$getTendencies$$inlined$map$1;
import inv.feature.market.main.composite.domain.model.dynamic.Securities;

/**
 * Builds mapped flows for index futures, mood and tendencies, each keyed by a string, with
 * securities needed only for futures.
 */
public interface MoodTendencyFlowFactory {

   MoodAndTendenciesInteractorImpl$getIndexFutures$$inlined$map$1 createIndexFuturesFlow(String str, Securities securities);

   MoodAndTendenciesInteractorImpl$getMood$$inlined$map$1 createMoodFlow(String str);

   MoodAndTendenciesInteractorImpl$getTendencies$$inlined$map$1 createTendenciesFlow(String str);
}
