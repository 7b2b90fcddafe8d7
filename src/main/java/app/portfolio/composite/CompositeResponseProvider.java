/*
 * Contract for obtaining a CompositeResponse, built on the empty PortfolioProviderBase interface.
 */
package app.portfolio.composite;

import inv.library.composite.model.CompositeResponse;

public interface CompositeResponseProvider extends PortfolioProviderBase {
    CompositeResponse getCompositeResponse();
}
