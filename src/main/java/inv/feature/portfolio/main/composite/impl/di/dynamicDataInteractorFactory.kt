/*
 * Builds the portfolio composite dynamic-data interactor from three dependencies resolved in the
 * Koin scope.
 */
package inv.feature.portfolio.main.composite.impl.di

import inv.feature.portfolio.main.composite.impl.domain.interactor.PortfolioCompositeDynamicDataInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object dynamicDataInteractorFactory : Function2<Scope, ParametersHolder, PortfolioCompositeDynamicDataInteractorImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): PortfolioCompositeDynamicDataInteractorImpl {
        // The unnamed argument binds by position, so it must stay the constructor's second
        // parameter.
        return PortfolioCompositeDynamicDataInteractorImpl(
            dispatcherProvider = p1.get(),
            p1.get(),
            settingsInteractor = p1.get(),
        )
    }
}
