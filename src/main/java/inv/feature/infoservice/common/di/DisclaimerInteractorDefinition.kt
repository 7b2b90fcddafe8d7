/*
 * Koin definition that builds DisclaimerInteractorImpl, filling its three positional arguments and
 * the named dispatcherProvider from the scope by their declared types, while lookup parameters go
 * unused.
 */
package inv.feature.infoservice.common.di

import inv.feature.infoservice.common.domain.DisclaimerInteractorImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DisclaimerInteractorDefinition: Function2<Scope, ParametersHolder, DisclaimerInteractorImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DisclaimerInteractorImpl = DisclaimerInteractorImpl(
        scope.get(),
        scope.get(),
        scope.get(),
        dispatcherProvider =  scope.get()
        )
}
