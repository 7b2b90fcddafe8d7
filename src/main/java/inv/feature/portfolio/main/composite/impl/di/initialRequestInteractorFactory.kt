/*
 * Wires PortfolioInitialRequestInteractorImpl with a dispatcher provider, a composite repository,
 * settings and one more dependency, all taken from the Koin scope.
 */
package inv.feature.portfolio.main.composite.impl.di

import inv.feature.portfolio.main.composite.impl.domain.interactor.PortfolioInitialRequestInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object initialRequestInteractorFactory : Function2<Scope, ParametersHolder, PortfolioInitialRequestInteractorImpl> {
    /**
     * The last, unnamed argument binds to the fourth constructor parameter by position.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder) = PortfolioInitialRequestInteractorImpl(
        dispatcherProvider = p1.get(),
        compositeRepository = p1.get(),
        settingsInteractor = p1.get(),
        p1.get()
    )
}
