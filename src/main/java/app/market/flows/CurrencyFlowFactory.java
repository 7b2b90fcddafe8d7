/*
 * Contract for building a CurrenciesMappedFlow from a string and a Securities value.
 */
package app.market.flows;

import inv.feature.market.main.composite.domain.interactor.CurrenciesMappedFlow;
import inv.feature.market.main.composite.domain.model.dynamic.Securities;

public interface CurrencyFlowFactory {

   CurrenciesMappedFlow createCurrencyFlow(String str, Securities securities);
}
