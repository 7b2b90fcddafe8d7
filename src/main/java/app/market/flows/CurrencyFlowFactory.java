package app.market.flows;

import inv.feature.market.main.composite.domain.interactor.CurrenciesInteractorImpl$getCurrencies$$inlined$map$1;
import inv.feature.market.main.composite.domain.model.dynamic.Securities;

/**
 * Builds the mapped currency flow from a string key and securities.
 */
public interface CurrencyFlowFactory {

   CurrenciesInteractorImpl$getCurrencies$$inlined$map$1 createCurrencyFlow(String str, Securities securities);
}
