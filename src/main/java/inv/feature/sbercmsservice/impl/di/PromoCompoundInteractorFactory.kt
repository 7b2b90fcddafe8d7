/*
 * Builds PromoCompoundInteractorImpl for Koin, resolving its three constructor dependencies from
 * the calling scope.
 */
package inv.feature.sbercmsservice.impl.di

import inv.feature.sbercmsservice.impl.domain.interactor.PromoCompoundInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PromoCompoundInteractorFactory : Function2<Scope, ParametersHolder, PromoCompoundInteractorImpl> {
    override fun invoke(scope: Scope, params: ParametersHolder): PromoCompoundInteractorImpl {
        // Each positional get takes its type from the parameter in that slot, so adding a
        // constructor parameter needs another get here.
        return PromoCompoundInteractorImpl(
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
