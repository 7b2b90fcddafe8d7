/*
 * Creates an AuthExceptionMatcher from five scope lookups whose types come from its constructor
 * parameters; a missing definition makes its lookup throw.
 */
package inv.feature.auth.main.di

import inv.feature.auth.main.presentation.error.AuthExceptionMatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StatelessObjects5 : (Scope, ParametersHolder) -> AuthExceptionMatcher {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        AuthExceptionMatcher(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
}
