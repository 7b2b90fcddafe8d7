/*
 * Creates a LogoutUseCaseImpl from three dependencies resolved in the given scope, each typed by
 * its constructor parameter.
 */
package inv.feature.auth.main.di

import inv.feature.auth.main.domain.useCase.LogoutUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StatelessObjects4 : (Scope, ParametersHolder) -> LogoutUseCaseImpl {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        LogoutUseCaseImpl(scope.get(), scope.get(), scope.get()
        )
}
