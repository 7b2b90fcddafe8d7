/*
 * Contract for market dynamic flows: index futures from a string and Securities, and mood and
 * tendencies from a string alone, each returned in its own mapped-flow wrapper.
 */
package app.market.flows;

import inv.feature.market.main.composite.domain.interactor.IndexFuturesMappedFlow;
import inv.feature.market.main.composite.domain.interactor.MoodMappedFlow;
import inv.feature.market.main.composite.domain.interactor.TendenciesMappedFlow;
import inv.feature.market.main.composite.domain.model.dynamic.Securities;

public interface MoodTendencyFlowFactory {

   IndexFuturesMappedFlow createIndexFuturesFlow(String str, Securities securities);

   MoodMappedFlow createMoodFlow(String str);

   TendenciesMappedFlow createTendenciesFlow(String str);
}
