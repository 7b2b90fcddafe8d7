/*
 * Bundles four collaborators into one DependencyProvider, each stored once through the constructor
 * in a final field.
 */
package app.presentation.deps;

import app.screen.base.ScreenInfo;
import app.storage4.PreferenceStore;
import auth.flags.AuthSettings;
import portfolio.api2.PortfolioApi;
import portfolio.composite.DependencyProvider;

public final class ComponentDependencies implements DependencyProvider {
    public final PortfolioApi router;
    public final AuthSettings repository;
    public final PreferenceStore resourceProvider;
    public final ScreenInfo resultHandler;

    /**
     * Each argument goes to the field at the same position: the PortfolioApi to router,
     * AuthSettings to repository, PreferenceStore to resourceProvider and ScreenInfo to
     * resultHandler.
     */
    public ComponentDependencies(PortfolioApi portfolioApi, AuthSettings authSettings, PreferenceStore preferenceStore, ScreenInfo screenInfo) {
        this.router = portfolioApi;
        this.repository = authSettings;
        this.resourceProvider = preferenceStore;
        this.resultHandler = screenInfo;
    }
}
