/*
 * Implements CompositeResponseProvider by storing the two collaborators passed to the constructor.
 * getCompositeResponse writes one debug log line and then throws IllegalArgumentException on every
 * call, so no CompositeResponse ever comes back from it.
 */
package app.portfolio.composite;

import inv.library.composite.model.CompositeResponse;

import app.coroutines.DispatcherProvider;

import portfolio.composite.DependencyProvider;

import logging.Logger2;

import java.util.UUID;

public final class CompositeResponseProviderImpl implements CompositeResponseProvider {
    public final DispatcherProvider portfolioApi;
    public final DependencyProvider extrasStore;

    public CompositeResponseProviderImpl(DispatcherProvider dispatcherProvider, DependencyProvider dependencyProvider) {
        this.portfolioApi = dispatcherProvider;
        this.extrasStore = dependencyProvider;
        UUID.randomUUID().toString();
    }

    @Override
    public CompositeResponse getCompositeResponse() {
        Logger2.root.debug("getPortfolioExtrasDialog()");
        throw new IllegalArgumentException("Required value was null.".toString());
    }
}
