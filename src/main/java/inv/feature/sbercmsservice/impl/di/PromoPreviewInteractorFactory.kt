/*
 * Builds PromoPreviewInteractorImpl for Koin, resolving all fourteen constructor arguments from
 * the calling scope.
 */
package inv.feature.sbercmsservice.impl.di

import inv.feature.sbercmsservice.impl.domain.interactor.PromoPreviewInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PromoPreviewInteractorFactory : Function2<Scope, ParametersHolder, PromoPreviewInteractorImpl> {
    override fun invoke(scope: Scope, params: ParametersHolder): PromoPreviewInteractorImpl {
        // The fourteen gets are positional, and each is typed by the parameter in its slot. They
        // all run when invoke runs, so one missing definition fails the whole interactor.
        return PromoPreviewInteractorImpl(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
