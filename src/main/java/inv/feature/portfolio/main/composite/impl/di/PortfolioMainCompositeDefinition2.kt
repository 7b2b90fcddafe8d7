/*
 * Creates PortfolioInteractorImpl over the scope's PortfolioCompositeRepository.
 */
package inv.feature.portfolio.main.composite.impl.di

import inv.feature.portfolio.main.composite.impl.data.interactor.PortfolioInteractorImpl
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import portfolio.composite.PortfolioCompositeRepository

internal object PortfolioMainCompositeDefinition2 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // The repository is requested by its interface type, so whichever implementation is bound
        // to PortfolioCompositeRepository is injected.
        return PortfolioInteractorImpl(scope.get<PortfolioCompositeRepository>())
    }
}
